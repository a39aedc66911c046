package com.bytedance.sdk.alralin.video.proguard.util;

import android.content.Context;

/** The screen's size and its navigation bar, in pixels. */
public final class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The height of the navigation bar at the bottom, 0 without one. */
    public static int getBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
