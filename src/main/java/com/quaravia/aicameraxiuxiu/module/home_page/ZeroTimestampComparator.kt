/*
 * Orders PhotoAlbumItem by zeroTimestamp ascending, and compareValues puts a null timestamp before
 * any non-null one.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import kotlin.comparisons.compareValues

class ZeroTimestampComparator<T> : Comparator<PhotoAlbumItem> {
    override fun compare(left: PhotoAlbumItem, right: PhotoAlbumItem): Int = compareValues(left.zeroTimestamp, right.zeroTimestamp)
}
