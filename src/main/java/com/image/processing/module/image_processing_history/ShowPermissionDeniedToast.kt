/*
 * Shows a toast saying that, with the permission refused, the feature won't work until it is
 * enabled by hand.
 */
package com.image.processing.module.image_processing_history

import toast.ToastHelper

class ShowPermissionDeniedToast(
    private val fragment: ImageProcessingHistoryDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        ToastHelper.showToast(fragment, "拒绝将无法正常使用该功能,需要手动开启")
    }
}
