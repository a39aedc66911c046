/*
 * Parcelable design item; isSelect is skipped when parcelling, so a restored copy starts
 * unselected.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class DesignBean(var iconName:String,var style:String,var desc:String):Parcelable{
    @IgnoredOnParcel
    var isSelect = ObservableBoolean(false)
}
