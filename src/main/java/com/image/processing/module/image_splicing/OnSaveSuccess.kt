/*
 * Confirms the save to the phone album with a toast, then closes the loading dialog.
 */
package com.image.processing.module.image_splicing

import android.net.Uri
import toast.ToastHelper

fun EditPuzzleFragment.OnSaveSuccess(uri: Uri?) {
    ToastHelper.showToast(this, "已保存至手机相册,请前往查看")
    dismissLoadingDialog()
}
