// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package com.ss.ttvideoengine.log;

import event.EventListener;
import event.EventUploader;

/** Where the engine sends its events. */
public final class VideoEventManager {
    public static final VideoEventManager instance = new VideoEventManager();

    public EventUploader uploader;
    public EventListener listener;

    public void setUploader(EventUploader uploader) {
        this.uploader = uploader;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }
}
