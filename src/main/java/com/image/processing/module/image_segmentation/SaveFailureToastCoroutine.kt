package com.image.processing.module.image_segmentation

import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

// Error callback for saving to the system album.
fun PartitionPreviewFragment.showSaveFailureToast(): suspend CoroutineScope.(Throwable) -> Unit = {
    ToastHelper.showToast(
        this@showSaveFailureToast,
        "保存失败，请检查手机空间是否充足"
    )
    dismissLoadingDialog()
}
