package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import toast.ToastHelper

class ManualEnableHintLambda(private val fragment: PhotoFlowFragment) :
    kotlin.jvm.functions.Function0<kotlin.Unit> {
    override fun invoke() {
        // Tells the user that after a refusal the feature must be enabled by hand.
        ToastHelper.show(fragment, "拒绝将无法正常使用该功能,需要手动开启")
    }
}
