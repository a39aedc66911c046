/*
 * Orders history records by zeroTimestamp, ascending. Because compareValues treats null as
 * smallest, records with a null timestamp come first.
 */
package com.image.processing.module.image_processing_history

import com.image.processing.data.bean.ImageProcessingHistoryTable

class ZeroTimestampComparator : Comparator<ImageProcessingHistoryTable> {
    override fun compare(item1: ImageProcessingHistoryTable, item2: ImageProcessingHistoryTable): Int {
        return compareValues(item1.zeroTimestamp, item2.zeroTimestamp)
    }
}
