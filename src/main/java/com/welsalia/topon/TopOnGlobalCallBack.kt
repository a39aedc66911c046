package com.welsalia.topon

import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo

/** Hears every ad of the app, whatever screen shows it (set in callbacks.GlobalCallbackHolder). */
interface TopOnGlobalCallBack {
    enum class AdType { SPLASH }

    fun onAdLoaded(type: AdType, ecpmInfo: MediationAdEcpmInfo?)
    fun onAdLoadFail(type: AdType, msg: String?)
    fun onAdShow(type: AdType, ecpmInfo: MediationAdEcpmInfo?)
    fun onAdClick(type: AdType, ecpmInfo: MediationAdEcpmInfo?)
    fun onAdClose(type: AdType, ecpmInfo: MediationAdEcpmInfo?)
}
