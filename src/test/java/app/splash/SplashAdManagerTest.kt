/*
 * Checks that a GroMore splash load ending in no fill reaches two listeners: the screen's
 * SplashListener and the global callback stored in GlobalCallbackHolder. The test installs a
 * recording global callback and builds a SplashAdManager on a Robolectric activity. It starts the
 * load through the manager's own adNative and listener, drains the main looper, and then asserts
 * the exact order of what was heard.
 */
package app.splash

import androidx.fragment.app.FragmentActivity
import callbacks.GlobalCallbackHolder
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo
import com.welsalia.topon.TopOnGlobalCallBack
import com.welsalia.topon.module.splash.GroMoreSplashAdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import testing.stopApp

/** A GroMore splash load that does not fill reaches the screen's listener and the app's global ad callback. */
@RunWith(RobolectricTestRunner::class)
class SplashAdManagerTest {
    /**
     * Every callback from either listener appends a label here, so one list records both which
     * listener fired and in what order.
     */
    private val heard = mutableListOf<String>()

    @After
    fun tearDown() {
        // GlobalCallbackHolder.instance is shared static state, and clearing it stops this test's
        // recorder from hearing events in later tests.
        GlobalCallbackHolder.instance = null
        stopApp()
    }

    @Test
    fun noFillIsReportedToTheListeners() {
        GlobalCallbackHolder.instance = object : TopOnGlobalCallBack {
            override fun onAdLoaded(type: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?) { heard.add("loaded") }
            override fun onAdLoadFail(type: TopOnGlobalCallBack.AdType, msg: String?) { heard.add("global $type $msg") }
            override fun onAdShow(type: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?) { heard.add("show") }
            override fun onAdClick(type: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?) { heard.add("click") }
            override fun onAdClose(type: TopOnGlobalCallBack.AdType, ecpmInfo: MediationAdEcpmInfo?) { heard.add("close") }
        }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val manager = SplashAdManager(activity, "slot", 0, object : GroMoreSplashAdActivity.SplashListener {
            override fun onSplashLoadFail(error: CSJAdError?) { heard.add("screen ${error?.code}") }
            override fun onSplashAdShow(ad: CSJSplashAd?) { heard.add("show") }
            override fun onSplashAdClick(ad: CSJSplashAd?) { heard.add("click") }
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) { heard.add("close") }
        })
        // The load goes through manager.listener rather than a fresh listener, so the result
        // passes through SplashAdManager's own handling before it reaches both listeners.
        manager.adNative.loadSplashAd(AdSlot.Builder().setCodeId("slot").build(), manager.listener, 3000)
        // Callbacks are posted to the main looper, so without idling it the list would still be
        // empty at the assertion.
        ShadowLooper.idleMainLooper()
        // The screen listener must hear first, with the no-fill code, and then the global
        // callback, with type SPLASH and message "no fill"; any other order or any extra event
        // fails the test.
        assertEquals(listOf("screen ${TTAdManager.ERROR_NO_FILL}", "global SPLASH no fill"), heard)
        // A failed load must leave the manager holding no splash ad.
        assertNull(manager.splashAd)
    }
}
