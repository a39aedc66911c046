package com.alralin.video.vod;

import vod.VodConfig;

/** The VOD layer's settings: the host's config given to DJXVodManager.init. */
public final class VodSettings {
    private static final VodSettings INSTANCE = new VodSettings();

    public volatile VodConfig config;

    public static VodSettings getInstance() {
        return INSTANCE;
    }
}
