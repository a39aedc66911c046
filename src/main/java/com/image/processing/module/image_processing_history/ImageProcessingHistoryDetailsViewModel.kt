/*
 * Builds the picture list for the details screen, either from a list passed in the bundle or from
 * rows of the LitePal history table.
 */
package com.image.processing.module.image_processing_history

import android.app.Application
import android.os.Bundle
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.ImageProcessingHistoryTable
import org.litepal.LitePal

class ImageProcessingHistoryDetailsViewModel(application: Application, bundle: Bundle?) : BaseViewModel(application) {
    /**
     * Bundle.getInt gives 0 for a missing key, so these are null only without a bundle.
     */
    val position = bundle?.getInt("position")
    val photoType = bundle?.getInt("photo_type")
    val albumTimestamp = bundle?.getLong("photo_album_timestamp")
    val photoAlbum: ArrayList<ImageProcessingHistoryTable> = arrayListOf<ImageProcessingHistoryTable>().apply {
        val albumList: List<ImageProcessingHistoryTable>? = bundle?.getParcelableArrayList("photo_album_list")
        // A timestamp of 0 uses the passed list and fails if that list is absent. A type of -1
        // loads every row with the timestamp, and any other type must also match. All kept rows
        // share the sort key, so they stay in findAll order.
        when {
            albumTimestamp == 0L -> addAll(albumList!!)
            photoType == -1 -> addAll(LitePal.findAll(ImageProcessingHistoryTable::class.java).filter { it.zeroTimestamp == albumTimestamp }
                    .sortedBy { it.zeroTimestamp })
            else -> addAll(LitePal.findAll(ImageProcessingHistoryTable::class.java).filter { it.photoType == photoType && it.zeroTimestamp == albumTimestamp }
                    .sortedBy { it.photoType })
        }
    }
}
