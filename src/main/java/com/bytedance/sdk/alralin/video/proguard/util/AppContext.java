package com.bytedance.sdk.alralin.video.proguard.util;

import android.content.Context;

/** The VOD layer's application context (also RetainHelper), given by DJXVodManager.init. */
public final class AppContext {
    private static volatile Context context;

    public static void setContext(Context context) {
        AppContext.context = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
