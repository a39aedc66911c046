// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk;

/** Loads ads for one context. */
public interface TTAdNative {
    void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout);

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }
}
