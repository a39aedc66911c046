// Stand-in for the PAI AI SDK's utilities (com.bytedance.sdk.pai.utils), which no registry here
// serves: the SDK's debug log as the app calls it (its obfuscated name kept).
package com.bytedance.sdk.pai.utils;

import android.util.Log;

public final class OnApplyErrorCoroutine {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
