/*
 * Parcelable holder for a nullable result, time used and error message.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ResultFilterBean(
    var result: String?,
    var time_used: Int?,
    var error_message: String?
): Parcelable{
}
