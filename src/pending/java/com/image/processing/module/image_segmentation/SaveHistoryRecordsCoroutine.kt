package com.image.processing.module.image_segmentation

import com.image.processing.data.adapter.zeroTimestamp
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.util.BitmapSaver
import kotlinx.coroutines.CoroutineScope
import java.util.Date

// Suspend block that stores each result bitmap and records it in the in-app history.
fun PartitionPreviewFragment.saveHistoryRecords(): suspend CoroutineScope.() -> Unit? = {
    viewModel.bitmaps.value?.forEach {
        // Each bitmap gets its own history row: the path returned by BitmapSaver becomes
        // originalImagePath, and updateTime starts at zeroTimestamp.
        ImageProcessingHistoryTable(
            createTime = Date().time,
            updateTime = zeroTimestamp,
            originalImagePath = BitmapSaver.saveBitmap(
                requireContext(),
                it
            ),
            0
        ).save()
    }
}
