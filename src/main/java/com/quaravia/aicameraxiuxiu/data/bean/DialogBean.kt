/*
 * Parcelable list-dialog entry; ListDialogBinder treats a null selectStatus as unselected.
 */
package com.quaravia.aicameraxiuxiu.data.bean

import android.os.Parcelable
import androidx.databinding.ObservableBoolean
import kotlinx.parcelize.Parcelize

@Parcelize
data class DialogBean(var title:String,var selectStatus:ObservableBoolean? = ObservableBoolean(false)):Parcelable
