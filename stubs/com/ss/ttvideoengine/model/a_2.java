// Stand-in for the video engine (TTVideoEngine with its player and media loader: com.ss.ttvideoengine,
// com.ss.ttm, com.ss.mediakit, com.bytedance.vcloud), which no registry serves. The app's VOD code
// calls it under renamed packages (events., engine., enginecore., player.PlayerConfig) and
// obfuscated member names; only the members it calls.
package com.ss.ttvideoengine.model;

import source.VideoSourceModel;

/** The engine's video model: its source and the video id it stands for. */
public class a_2 {
    public VideoSourceModel c;
    public Object f;
    public String g;

    /** Sets the model's extra data. */
    public void o(Object data) {
        this.f = data;
    }
}
