/*
 * Parcelable filter entry with a fixed name, a changeable type and an optional selection flag
 * starting false.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize

@Parcelize
data class FilterBean(

    val filterName:String,

    var filterType:String,
    val selectStatus:ObservableBoolean? = ObservableBoolean(false),

):Parcelable
