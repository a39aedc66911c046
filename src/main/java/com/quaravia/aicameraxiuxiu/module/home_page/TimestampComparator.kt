/*
 * Orders PhotoAlbumItems ascending by timestamp via compareValues, null timestamps first.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem

import kotlin.comparisons.compareValues

class TimestampComparator: Comparator<PhotoAlbumItem> {
    override fun compare(o1: PhotoAlbumItem, o2: PhotoAlbumItem): Int {
        return compareValues(o1.timestamp, o2.timestamp)
    }
}
