/*
 * Shows a short failure toast and dismisses the loading dialog. The throwable is unused.
 */
package com.image.processing.module.image_watermark

import toast.ToastHelper

suspend fun onSaveFailure(fragment: BeautifyPictureFragment, throwable: Throwable) {
    ToastHelper.showToast(fragment, "保存失败，请检查手机空间是否充足")
    fragment.dismissLoadingDialog()
}
