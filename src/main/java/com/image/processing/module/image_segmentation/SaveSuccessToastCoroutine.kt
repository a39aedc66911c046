package com.image.processing.module.image_segmentation

import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

// Success callback for saving to the system album.
fun PartitionPreviewFragment.showSaveSuccessToast(): suspend CoroutineScope.(Unit) -> Unit = {
    ToastHelper.showToast(
        this@showSaveSuccessToast,
        "已保存至手机相册,请前往查看"
    )
    dismissLoadingDialog()
}
