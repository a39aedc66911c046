/*
 * Parcelable icon name, style and description.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize

@Parcelize
data class StyleBean(var iconName: String, var style: String, var desc: String) : Parcelable {
    /**
     * A parcelled copy gets a fresh flag that starts false.
     */
    var isSelect = ObservableBoolean()
}
