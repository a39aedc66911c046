package com.image.processing.data.bean

import androidx.databinding.ObservableBoolean

/** One day of the history: its 00:00 timestamp, the date shown, and that day's pictures. */
data class ImageProcessingHistoryBean(
    val zeroTimestamp: Long?,
    val zeroTimeText: String?,
    val itemList: List<ImageProcessingHistoryTable>?,
) {
    /** Whether the day's select-all button is shown (manage mode). */
    val selectAll = ObservableBoolean(false)
}
