/*
 * Failure callback for saving: it shows a save-failed toast and hides the loading indicator. The
 * scope and throwable are ignored.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

class SaveFailedHandler(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        ToastHelper.showToast(fragment, "保存失败")
        fragment.viewModel.hideLoading()
    }
}
