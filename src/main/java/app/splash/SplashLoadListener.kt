/*
 * Receives splash load and render results for one SplashAdManager. On success it stores the ad on
 * the manager. It attaches the event listener and shows the ad view only while the activity is
 * resumed, canShow is true and a container is set. Success and failure are both reported to the
 * global callback holder.
 */
package app.splash

import androidx.lifecycle.Lifecycle
import callbacks.GlobalCallbackHolder
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import log.core.Logger

class SplashLoadListener (delegate: GroMoreSplashAdActivity.SplashListener?, val holder: SplashAdManager) :
    TTAdNative.CSJSplashAdListener {

    /**
     * Kept as a SplashAdCallback so the same delegate can be handed to each SplashAdEventListener
     * made on success.
     */
    val delegate: SplashAdCallback? = delegate

    /** SplashLoadListener
     * 请求广告失败回调
     */
    override fun onSplashLoadFail(error: CSJAdError?) {
        Logger.error("onSplashLoadFail, p0: $error")
        delegate?.onSplashLoadFail(error)
        // Passes null as the message when no error object arrived.
        GlobalCallbackHolder.instance?.onAdLoadFail(TopOnGlobalCallBack.AdType.SPLASH, error?.msg)
    }

    /** SplashLoadListener
     * 请求广告成功回调
     */
    override fun onSplashLoadSuccess(csjSplashAd: CSJSplashAd) {
        Logger.info("onSplashLoadSuccess, csjSplashAd: $csjSplashAd")
        // Stored before the show check, so the onAdLoaded report below carries this ad's ecpm info
        // even when the ad is not shown.
        holder.splashAd = csjSplashAd
        if (holder.activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && holder.canShow) {
            val container = holder.container
            if (container != null) {
                //设置开屏加载和操作监听
                csjSplashAd.setSplashAdListener(SplashAdEventListener(delegate, holder))
                // Drops any earlier view so the container holds only this ad.
                container.removeAllViews()
                //将开屏视图添加到 container 中
                container.addView(csjSplashAd.splashView)
            }
        }

        GlobalCallbackHolder.instance?.onAdLoaded(TopOnGlobalCallBack.AdType.SPLASH, SplashAdManager.ecpmInfoOf(holder))
    }

    override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
        Logger.error("onSplashRenderFail, p0: $ad, p1: $error")
    }

    override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
        Logger.info("onSplashRenderSuccess, p0: $ad")
    }
}
