/*
 * Routes info and warn calls through verbose, and builds a prefixed tag only when the shared video
 * settings report debug mode.
 */
package com.bytedance.sdk.alralin.video.proguard.util;

import android.text.TextUtils;

import com.alralin.video.vod.VodSettings;

public final class DebugLogger {

    public static void info(String tag, String msg) {
        verbose(tag, msg, null);
    }

    public static void error(String tag, String msg, Throwable error) {
        if (isDebug()) {
            buildTag(tag);
        }
    }

    public static void warn(String tag, String msg, Throwable error) {
        verbose(tag, msg, error);
    }

    public static void verbose(String tag, String msg, Throwable error) {
        if (isDebug()) {
            buildTag(tag);
        }
    }

    private static String buildTag(String tag) {
        // An empty or null tag falls back to the default name, so "player" gives
        // "commonVideo-player" and "" gives "commonVideo-commonVideo".
        if (TextUtils.isEmpty(tag)) {
            tag = "commonVideo";
        }
        return "commonVideo-" + tag;
    }

    private static boolean isDebug() {
        return VodSettings.getInstance().config.isDebug();
    }
}
