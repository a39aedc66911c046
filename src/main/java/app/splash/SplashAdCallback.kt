package app.splash

import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd

/** What the screen showing a splash ad hears of it. */
interface SplashAdCallback {
    fun onSplashLoadFail(error: CSJAdError?)
    fun onSplashAdShow(ad: CSJSplashAd?)
    fun onSplashAdClick(ad: CSJSplashAd?)
    fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int)
}
