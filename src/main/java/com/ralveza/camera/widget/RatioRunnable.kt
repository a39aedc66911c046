/*
 * Runnable that sets the preview's ConstraintLayout dimension ratio from an integer code.
 */
package com.ralveza.camera.widget

import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 设置拍照的宽高比
 */
internal class RatioRunnable(
    private val preview: Preview,
    private val ratio: Int
) : Runnable {
    override fun run() {
        val layoutParams = preview.layoutParams as ConstraintLayout.LayoutParams
        // A ratio of 1 gives "9:16", and every other value, 0 included, gives "3:4".
        layoutParams.dimensionRatio =
            if (ratio == 1) "9:16" else "3:4"
        // Assigning the params back requests a new layout, so the ratio takes effect.
        preview.layoutParams = layoutParams
    }
}
