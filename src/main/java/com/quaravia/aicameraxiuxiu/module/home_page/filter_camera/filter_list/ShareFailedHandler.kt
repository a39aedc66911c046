/*
 * Failure callback for sharing: it shows a share-failed toast and hides loading, without using the
 * scope or throwable.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

class ShareFailedHandler(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope, Throwable) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        ToastHelper.showToast(fragment, "分享失败")
        fragment.viewModel.hideLoading()
    }
}
