package com.image.processing.util.draw

import androidx.annotation.Keep

@Keep
data class DrawPaintConfig(
    var name: String,
    var size: Int,
    var alpha: Int,
    var color: Int,
    var select: Boolean,
) {
    // Configs are identified by their name only
    override fun equals(other: Any?): Boolean {
        // A null or non-config argument compares unequal; size, alpha, color and select are
        // ignored here.
        return name == (other as? DrawPaintConfig)?.name
    }
}
