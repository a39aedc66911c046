/*
 * Holds the state of one splash ad request tied to a FragmentActivity: the loaded ad, the
 * container it is shown in, the show flag, the load listener and the ad native client built from
 * the activity.
 */
package app.splash

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity
import com.welsalia.topon.module.splash.SplashAdLifecycleObserver
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

class SplashAdManager (mActivity: FragmentActivity, val mPlacementId: String, val mode: Int, callback: GroMoreSplashAdActivity.SplashListener?)
{
    val activity = mActivity

    var splashAd: CSJSplashAd? = null

    var container: ViewGroup? = null

    init {
        // Runs when construction reaches this block, so the observer gets this manager before
        // listener, adNative and canShow below are set.
        activity.lifecycle.addObserver(SplashAdLifecycleObserver(this))
    }

    val listener = SplashLoadListener(callback, this)

    val adNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(mActivity)

    /** SplashAdManager
     * 是否可以执行展示开屏操作
     */
    var canShow = true

    companion object {
        @JvmStatic
        fun ecpmInfoOf(manager: SplashAdManager): MediationAdEcpmInfo? =
            manager.splashAd?.mediationManager?.showEcpm
    }
}
