// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which no registry here serves: its splash
// ad API as the app calls it. The SDK has no ad fill here (see TTAdNative).
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationSplashManager;

/** A loaded splash ad. */
public interface CSJSplashAd {
    void setSplashAdListener(SplashAdListener listener);

    View getSplashView();

    MediationSplashManager getMediationManager();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
