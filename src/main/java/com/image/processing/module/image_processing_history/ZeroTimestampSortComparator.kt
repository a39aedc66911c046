/*
 * Sorts history records ascending by zeroTimestamp using compareValues, so any record whose
 * timestamp is null is placed before all others.
 */
package com.image.processing.module.image_processing_history

import com.image.processing.data.bean.ImageProcessingHistoryTable

internal class ZeroTimestampSortComparator : Comparator<ImageProcessingHistoryTable> {
    override fun compare(item1: ImageProcessingHistoryTable, item2: ImageProcessingHistoryTable): Int {
        return compareValues(item1.zeroTimestamp, item2.zeroTimestamp)
    }
}
