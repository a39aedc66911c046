/*
 * Groups photo items under one zeroTimestamp and its text, with an observable select-all flag;
 * Parcelize generates the parcel code.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhotoAlbum(
    var zeroTimestamp: Long? = -1,
    var zeroTimeText: String? = "",
    var itemList: List<PhotoAlbumItem>? = null,
    var selectAll: ObservableBoolean? = ObservableBoolean(false),
) : Parcelable
