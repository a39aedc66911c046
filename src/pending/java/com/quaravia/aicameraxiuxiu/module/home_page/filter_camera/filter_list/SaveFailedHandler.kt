package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import util.ToastHelper

class SaveFailedHandler(
    private val fragment: FilterListFragment
) {
    /**
     * The throwable is not read; every failure shows the same toast.
     */
    suspend operator fun invoke(throwable: Throwable) {
        ToastHelper.showToast(fragment, "保存失败")
        fragment.viewModel.hideLoading()
    }
}
