package com.welsalia.topon.module.splash

import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.splash.SplashAdCallback
import app.splash.SplashAdManager
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd

/**
 * A splash screen that first asks the ad SDK (GroMore mediation) for a splash ad, shown over the
 * whole screen, and goes on to the app ([onSplashEnd]) once the ad is closed or none loads.
 */
abstract class GroMoreSplashAdActivity : AppCompatActivity() {

    /** What the splash screen hears of its ad. */
    interface SplashListener : SplashAdCallback

    /** The splash ad's placement (code id) in the ad SDK. */
    abstract val placementId: String

    lateinit var splashAdManager: SplashAdManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        setContentView(container)
        splashAdManager = SplashAdManager(this, placementId, 0, object : SplashListener {
            override fun onSplashLoadFail(error: CSJAdError?) = onSplashEnd()
            override fun onSplashAdShow(ad: CSJSplashAd?) {}
            override fun onSplashAdClick(ad: CSJSplashAd?) {}
            override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) = onSplashEnd()
        })
        splashAdManager.container = container
        splashAdManager.adNative.loadSplashAd(AdSlot.Builder().setCodeId(placementId).build(), splashAdManager.listener, 3500)
    }

    /** The splash ad is over, or there was none: go on to the app. */
    abstract fun onSplashEnd()
}
