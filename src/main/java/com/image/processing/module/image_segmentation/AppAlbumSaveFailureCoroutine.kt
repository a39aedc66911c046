package com.image.processing.module.image_segmentation

import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

// Error callback for saving to the in-app album.
fun PartitionPreviewFragment.showAppAlbumSaveFailureToast(): suspend CoroutineScope.(Throwable) -> Unit = {
    ToastHelper.showToast(
        this@showAppAlbumSaveFailureToast,
        "保存失败，请检查手机空间是否充足"
    )
    dismissLoadingDialog()
}
