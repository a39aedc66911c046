package com.image.processing.module.image_segmentation

import toast.ToastHelper

/**
 * Like SaveFailureAndReset but via showMessage instead of showToast.
 */
suspend fun SaveFailureFallback(fragment: CroppingFragment, error: Throwable) {
    ToastHelper.showMessage(
        fragment, "保存失败，请检查手机空间是否充足"
    )
    fragment.reset()
}
