/*
 * Shows the low-storage save-failure toast, then calls reset on the cropping fragment.
 */
package com.image.processing.module.image_segmentation

import toast.ToastHelper

/**
 * Same as SaveFailureAndReset.
 */
suspend fun SaveFailureFallback(fragment: CroppingFragment, error: Throwable) {
    ToastHelper.showToast(
        fragment, "保存失败，请检查手机空间是否充足"
    )
    fragment.reset()
}
