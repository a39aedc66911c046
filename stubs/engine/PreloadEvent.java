// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package engine;

import com.ss.ttvideoengine.model.a_2;

/** How a preload went: status 2 done, 3 failed, 4 model ready, 5 cancelled. */
public class PreloadEvent {
    public final a_2 model;
    public final int status;
    public final DataLoader.PreloadInfo info;

    public PreloadEvent(a_2 model, int status, DataLoader.PreloadInfo info) {
        this.model = model;
        this.status = status;
        this.info = info;
    }
}
