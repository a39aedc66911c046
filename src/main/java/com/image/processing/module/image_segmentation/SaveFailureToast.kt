/*
 * Only shows the save-failure toast; the fragment is left without a reset.
 */
package com.image.processing.module.image_segmentation

import toast.ToastHelper

suspend fun SaveFailureToast(fragment: CroppingFragment, error: Throwable) {
    ToastHelper.showToast(
        fragment, "保存失败，请检查手机空间是否充足"
    )
}
