/*
 * One generated photo's style, prompt words, size and URL, persisted through LitePal and passed as
 * a Parcelable.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize
import org.litepal.crud.LitePalSupport

@Parcelize
data class PhotoAlbumItem(
    var timestamp: Long? = -1,
    var zeroTimestamp: Long? = -1,
    var style: String? = "",
    var promptWords: String? = "",
    var width: Long? = 0,
    var height: Long? = 0,
    var photoUrl: String,
) : LitePalSupport(), Parcelable {
    /**
     * Body properties stay out of the generated parcel, so both selection flags reset to false
     * after unparceling.
     */
    var selectShow = ObservableBoolean(false)

    var select = ObservableBoolean(false)
}
