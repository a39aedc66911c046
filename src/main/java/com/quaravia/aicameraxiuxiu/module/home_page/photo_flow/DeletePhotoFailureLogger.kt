/*
 * Shows a delete-failed toast; the error argument is not shown.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import toast.ToastHelper

internal suspend fun PhotoFlowFragment.DeletePhotoFailureLogger(error: Throwable) {
    ToastHelper.showToast(this,"删除失败")
}
