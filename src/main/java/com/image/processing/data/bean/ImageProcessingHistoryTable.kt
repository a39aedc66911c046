package com.image.processing.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize
import org.litepal.crud.LitePalSupport

/**
 * One processed picture kept in the app's album: when it was made, the day it belongs to
 * (00:00 of that day), its file and the tool that made it (the ProcessingMenu index).
 */
@Parcelize
data class ImageProcessingHistoryTable(
    var timestamp: Long? = -1,
    var zeroTimestamp: Long? = -1,
    var filePath: String,
    var photoType: Int = 0,
) : LitePalSupport(), Parcelable {
    /** Not stored: whether the list shows its select mark, and whether it is selected. */
    var selectShow = ObservableBoolean(false)

    var select = ObservableBoolean(false)
}
