/*
 * Holds one optional image path, parcelable for passing between Android components.
 */
package com.image.processing.data.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ImageBean(
    var path: String? = null
) : Parcelable
