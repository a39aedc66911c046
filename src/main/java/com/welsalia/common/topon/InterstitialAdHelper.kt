package com.welsalia.common.topon

import android.app.Activity
import log.core.Logger

/**
 * Interstitial ads of the TopOn network. No ad SDK is in this build, so a request never fills; the
 * ad then counts as closed at once, and the listener's flow goes on.
 */
object InterstitialAdHelper {

    interface AdListener {
        /** The ad was closed, or there was none to show. */
        fun onAdClose()
    }

    fun show(activity: Activity, placementId: String, tag: String, listener: AdListener?, widthDp: Int) {
        Logger.info("interstitial %s (%s, %d dp): no fill", tag, placementId, widthDp)
        listener?.onAdClose()
    }
}
