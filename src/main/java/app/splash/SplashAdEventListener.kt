/*
 * Relays a shown splash ad's click, close and show events. Each event is logged, passed to the
 * optional delegate, then reported to the global callback holder as a SPLASH event with the ecpm
 * info read from the manager's current ad.
 */
package app.splash

import callbacks.GlobalCallbackHolder
import com.welsalia.topon.TopOnGlobalCallBack
import com.bytedance.sdk.openadsdk.CSJSplashAd
import log.core.Logger

class SplashAdEventListener(val delegate: SplashAdCallback?, val holder: SplashAdManager) :
    CSJSplashAd.SplashAdListener {

    /** SplashAdEventListener
     * 开屏广告被点击回调
     */
    override fun onSplashAdClick(ad: CSJSplashAd?) {
        Logger.info("onSplashAdClick, p0: $ad")
        delegate?.onSplashAdClick(ad)

        GlobalCallbackHolder.instance?.onAdClick(TopOnGlobalCallBack.AdType.SPLASH, SplashAdManager.ecpmInfoOf(holder))
    }

    /** SplashAdEventListener
     * 开屏广告关闭回调
     */
    override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
        Logger.info("onSplashAdClose, p0: $ad, p1: $closeType")

        // The container is cleared before the delegate is told, so the ad view placed by the load
        // listener is already gone when the host reacts to the close.
        holder.container?.removeAllViews()

        delegate?.onSplashAdClose(ad, closeType)

        GlobalCallbackHolder.instance?.onAdClose(TopOnGlobalCallBack.AdType.SPLASH, SplashAdManager.ecpmInfoOf(holder))
    }

    /** SplashAdEventListener
     * 开屏广告展示回调
     */
    override fun onSplashAdShow(ad: CSJSplashAd?) {
        Logger.info("onSplashAdShow, p0: $ad")
        delegate?.onSplashAdShow(ad)

        GlobalCallbackHolder.instance?.onAdShow(TopOnGlobalCallBack.AdType.SPLASH, SplashAdManager.ecpmInfoOf(holder))
    }
}
