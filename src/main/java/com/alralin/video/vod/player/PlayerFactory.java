/*
 * Static entry points that return a fixed version string and build either an AndroidPlayer or a
 * TtVideoPlayer; only the latter uses the given context.
 */
package com.alralin.video.vod.player;

import android.content.Context;

import androidx.annotation.Keep;

/**
 * 创建Player Engine
 **/
@Keep
public class PlayerFactory {

    public static String getVersion() {
        return "1.10.21.6-tob";
    }

    /**
     * 创建dj提供的默认视频播放引擎
     **/
    public static AbstractPlayer createAndroidPlayer(Context context) {
        return new AndroidPlayer();
    }

    public static AbstractPlayer createTTPlayer(Context context) {
        return new TtVideoPlayer(context);
    }
}
