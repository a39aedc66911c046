/*
 * Runs as a no-argument callback that shows a toast telling the user a refused permission must be
 * enabled manually.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import toast.ToastHelper

class ManualEnableHintLambda(private val fragment: PhotoFlowFragment) :
    () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(fragment, "拒绝将无法正常使用该功能,需要手动开启")
    }
}
