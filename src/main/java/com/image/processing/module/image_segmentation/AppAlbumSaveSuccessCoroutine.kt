package com.image.processing.module.image_segmentation

import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

// Success callback for saving to the in-app album.
fun PartitionPreviewFragment.showAppAlbumSaveSuccessToast(): suspend CoroutineScope.(Unit) -> Unit = {
    ToastHelper.showToast(
        this@showAppAlbumSaveSuccessToast,
        "图片数据已保存到当前app相册中"
    )
    dismissLoadingDialog()
}
