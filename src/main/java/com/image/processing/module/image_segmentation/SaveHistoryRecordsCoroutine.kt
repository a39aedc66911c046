package com.image.processing.module.image_segmentation

import com.image.processing.data.adapter.zeroTimestamp
import com.image.processing.data.bean.ImageProcessingHistoryTable
import com.image.processing.util.BitmapSaver
import kotlinx.coroutines.CoroutineScope
import java.util.Date

// Suspend block that stores each result bitmap and records it in the in-app history.
fun PartitionPreviewFragment.saveHistoryRecords(): suspend CoroutineScope.() -> Unit = {
    viewModel.resultBitmaps.value?.forEach {
        // Each bitmap gets its own history row: the path returned by BitmapSaver becomes
        // filePath, and zeroTimestamp is today's.
        ImageProcessingHistoryTable(
            timestamp = Date().time,
            zeroTimestamp = zeroTimestamp,
            filePath = BitmapSaver.saveBitmap(
                requireContext(),
                it
            ),
            photoType = 0
        ).save()
    }
}
