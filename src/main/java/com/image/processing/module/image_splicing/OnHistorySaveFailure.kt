/*
 * Reports a failed history save with a toast, then closes the loading dialog.
 */
package com.image.processing.module.image_splicing

import toast.ToastHelper

fun EditPuzzleFragment.OnHistorySaveFailure(error: Throwable?) {
    ToastHelper.showToast(this, "保存失败，请检查手机空间是否充足")
    dismissLoadingDialog()
}
