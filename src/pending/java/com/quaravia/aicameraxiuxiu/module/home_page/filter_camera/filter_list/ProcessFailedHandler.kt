package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import util.ToastHelper

class ProcessFailedHandler(
    private val fragment: FilterListFragment
) {
    suspend operator fun invoke(error: Throwable) {
        // Hides loading before the error toast, which shows the throwable's text.
        fragment.viewModel.hideLoading()
        ToastHelper.showError(fragment, "失败1:$error")
    }
}
