/*
 * Shows a toast that saving failed, hinting at low storage, then resets the cropping fragment.
 */
package com.image.processing.module.image_segmentation

import toast.ToastHelper

suspend fun SaveFailureAndReset(fragment: CroppingFragment, error: Throwable) {
    ToastHelper.showToast(
        fragment,
        "保存失败，请检查手机空间是否充足"
    )
    fragment.reset()
}
