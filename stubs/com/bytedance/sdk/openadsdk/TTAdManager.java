// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdManager {
    /** The SDK's answer when no ad fills a request. */
    public static final int ERROR_NO_FILL = 20001;

    /** An ad loader whose requests never fill: each answers "no fill" on the main thread. */
    public TTAdNative createAdNative(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        return (adSlot, listener, timeout) ->
                main.post(() -> listener.onSplashLoadFail(new CSJAdError(ERROR_NO_FILL, "no fill")));
    }
}
