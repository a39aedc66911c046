/*
 * Saves a history row holding the current time, zeroTimestamp, the path and the literal 3. It then
 * shows a long toast and dismisses the loading dialog.
 */
package com.image.processing.module.image_watermark

import toast.ToastHelper
import com.image.processing.data.adapter.zeroTimestamp
import com.image.processing.data.bean.ImageProcessingHistoryTable
import java.util.Date

suspend fun saveHistoryCoroutine(fragment: BeautifyPictureFragment, path: String) {
    ImageProcessingHistoryTable(
        Date().time,
        zeroTimestamp,
        path,
        3
    ).save()
    ToastHelper.showLongToast(fragment, "图片数据已保存到当前app相册中")
    fragment.dismissLoadingDialog()
}
