/*
 * A colour string paired with an observable selection flag, initially false.
 */
package com.image.processing.data.bean.decal_bean

import androidx.databinding.ObservableBoolean

data class DrawPaintColor(
    val color: String,
    val select: ObservableBoolean = ObservableBoolean(false),
)
