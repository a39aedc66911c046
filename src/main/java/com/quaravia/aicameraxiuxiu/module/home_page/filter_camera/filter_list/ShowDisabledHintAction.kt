/*
 * Shows a toast on the given fragment saying the feature stays unusable until the user enables it
 * by hand.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import toast.ToastHelper

class ShowDisabledHintAction(
    private val fragment: FilterListFragment
) : Function0<Unit> {

    override fun invoke() {
        ToastHelper.showToast(
            fragment,
            "拒绝将无法正常使用该功能,需要手动开启"
        )
    }
}
