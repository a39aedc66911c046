/*
 * After a save, shows a toast that the image is in the phone gallery, then resets the fragment.
 */
package com.image.processing.module.image_segmentation

import android.net.Uri

import toast.ToastHelper

suspend fun SaveSuccessHandler(fragment: CroppingFragment, uri: Uri) {
    ToastHelper.showToast(
        fragment,
        "已保存至手机相册,请前往查看"
    )
    fragment.reset()
}
