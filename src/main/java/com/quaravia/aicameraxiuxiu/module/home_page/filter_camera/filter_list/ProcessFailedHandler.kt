/*
 * Ends a failed filter request by hiding loading and toasting the error's string form after a
 * fixed prefix.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import toast.ToastHelper

class ProcessFailedHandler(
    private val fragment: FilterListFragment
) {
    suspend operator fun invoke(error: Throwable) {
        fragment.viewModel.hideLoading()
        ToastHelper.showToast(fragment, "失败1:$error")
    }
}
