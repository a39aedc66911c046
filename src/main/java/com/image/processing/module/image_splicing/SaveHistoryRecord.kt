/*
 * Adds a history row for a saved picture path, then tells the user and closes the loading dialog.
 */
package com.image.processing.module.image_splicing

import toast.ToastHelper
import com.image.processing.data.adapter.zeroTimestamp
import com.image.processing.data.bean.ImageProcessingHistoryTable
import java.util.Date

/**
 *
 * 保存进行的操作到数据库：将路径存到历史列表数据库中记录，每一张图片
 * **/
fun EditPuzzleFragment.SaveHistoryRecord(picPath: String) {
    // The current epoch milliseconds go first and the picture path third. The row is saved before
    // the toast appears.
    ImageProcessingHistoryTable(
        Date().time, zeroTimestamp,""
                + picPath, 2
    ).save()
    ToastHelper.showToast(this, "图片数据已保存到当前app相册中")
    dismissLoadingDialog()
}
