/*
 * Records a saved image path as a history row stamped with the current time. It then tells the
 * user the image is in the in-app album and resets the fragment.
 */
package com.image.processing.module.image_segmentation

import com.image.processing.data.adapter.zeroTimestamp
import com.image.processing.data.bean.ImageProcessingHistoryTable

import java.util.Date

import toast.ToastHelper

suspend fun SaveHistoryRecord(fragment: CroppingFragment, imagePath: String) {
    ImageProcessingHistoryTable(
        Date().time,
        zeroTimestamp,
        imagePath,
        1
    ).save()
    ToastHelper.showToast(fragment, "图片数据已保存到当前app相册中")
    fragment.reset()
}
