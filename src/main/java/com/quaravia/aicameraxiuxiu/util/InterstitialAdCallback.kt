package com.quaravia.aicameraxiuxiu.util

import com.welsalia.common.topon.InterstitialAdHelper
import log.core.Logger

/** Runs onClose once the interstitial ad of this tag is closed (or had no fill). */
class InterstitialAdCallback(private val tag: String, private val onClose: () -> Unit) : InterstitialAdHelper.AdListener {
    override fun onAdClose() {
        Logger.info("interstitial %s closed", tag)
        onClose()
    }
}
