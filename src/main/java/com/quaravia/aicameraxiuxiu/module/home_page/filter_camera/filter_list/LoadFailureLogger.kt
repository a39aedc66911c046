/*
 * After a failed load, hides loading and shows a toast with the error text.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import toast.ToastHelper

internal suspend fun FilterListFragment.LoadFailureLogger(error: Throwable) {
    viewModel.hideLoading()
    ToastHelper.showToast(this, "失败1:$error")
}
