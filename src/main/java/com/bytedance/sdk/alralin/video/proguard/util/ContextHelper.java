package com.bytedance.sdk.alralin.video.proguard.util;

/** Reports a player made without a context. */
public final class ContextHelper {
    public static void report() {
        DebugLogger.error("ContextHelper", "context is null", null);
    }
}
