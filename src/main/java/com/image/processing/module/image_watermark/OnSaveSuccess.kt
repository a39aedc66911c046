/*
 * Shows a short success toast and dismisses the loading dialog. The uri is unused.
 */
package com.image.processing.module.image_watermark

import android.net.Uri
import toast.ToastHelper

suspend fun onSaveSuccess(fragment: BeautifyPictureFragment, uri: Uri?) {
    ToastHelper.showToast(fragment, "已保存至手机相册,请前往查看")
    fragment.dismissLoadingDialog()
}
