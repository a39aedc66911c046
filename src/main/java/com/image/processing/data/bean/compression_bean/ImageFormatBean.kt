/*
 * Pairs a Bitmap compression format with a file extension string.
 */
package com.image.processing.data.bean.compression_bean

import android.graphics.Bitmap

data class ImageFormatBean(
    val format: Bitmap.CompressFormat,
    val extension: String,
)
