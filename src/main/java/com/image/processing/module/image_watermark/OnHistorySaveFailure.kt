/*
 * Shows a long failure toast and dismisses the loading dialog. The throwable is ignored.
 */
package com.image.processing.module.image_watermark

import toast.ToastHelper

suspend fun onHistorySaveFailure(fragment: BeautifyPictureFragment, throwable: Throwable) {
    ToastHelper.showLongToast(fragment, "保存失败，请检查手机空间是否充足")
    fragment.dismissLoadingDialog()
}
