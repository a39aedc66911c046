package com.image.processing.module.image_processing_history

import com.image.processing.data.bean.ImageProcessingHistoryTable

/**
 * Oldest first by creation time: the order the details page lists a day's pictures in, so a grid
 * position opens the same picture there.
 */
class TableTimeComparator : Comparator<ImageProcessingHistoryTable> {
    override fun compare(item1: ImageProcessingHistoryTable, item2: ImageProcessingHistoryTable): Int {
        return compareValues(item1.timestamp, item2.timestamp)
    }
}
