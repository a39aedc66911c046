package com.welsalia.topon.module.splash

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.splash.SplashAdManager

/** Lets go of the splash ad when its screen is destroyed: it is not shown any more. */
class SplashAdLifecycleObserver(private val manager: SplashAdManager) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        manager.canShow = false
        manager.container?.removeAllViews()
        manager.splashAd = null
    }
}
