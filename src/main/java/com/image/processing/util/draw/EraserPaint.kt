/*
 * Eraser tool whose Paint uses PorterDuff CLEAR, so its strokes clear pixels to transparent
 * instead of drawing a color. When it is constructed, any saved eraser config with the same name
 * overwrites its observables. A single shared default instance is the only preset.
 */
package com.image.processing.util.draw

import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import drawing.ColorSelectionItem
import com.image.processing.R

abstract class EraserPaint(
    iconRes: Int,
    size: ObservableInt,
    alpha: ObservableInt,
    color: ObservableInt,
    isSelect: ObservableBoolean,
) : ColorSelectionItem(
    name = "橡皮擦",
    size = size,
    alpha = alpha,
    color = color,
    isSelected = isSelect,
    paint = Paint()
) {

    class DefaultEraserPaint : EraserPaint(
        iconRes = R.drawable.draw_eraser_p,
        size = ObservableInt(10),
        alpha = ObservableInt(255),
        color = ObservableInt(Color.WHITE),
        isSelect = ObservableBoolean(true)
    ) {
        companion object {
            /**
             * Shared instance that starts at size 10, alpha 255, white and selected, unless saved
             * values replace these in init.
             */
            val instance = DefaultEraserPaint()
        }
    }

    init {
        paint.isDither = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        // Restore the saved eraser settings, if any
        DrawPaintConfigStore.findEraserPaint("橡皮擦")?.let {
            size.set(it.size)
            alpha.set(it.alpha)
            color.set(it.color)
            isSelect.set(it.select)
        }
    }

    companion object {

        val presets = listOf(
            DefaultEraserPaint.instance
        )
    }
}
