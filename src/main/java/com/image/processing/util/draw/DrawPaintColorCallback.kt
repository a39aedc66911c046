/*
 * Copies a ColorSelectionItem's color into its Paint and saves it to DrawPaintConfigStore's eraser
 * or draw list.
 */
package com.image.processing.util.draw

import androidx.databinding.Observable
import drawing.ColorSelectionItem

class DrawPaintColorCallback(
    val config: ColorSelectionItem,
) : Observable.OnPropertyChangedCallback() {

    /**
     * Ignores sender and propertyId and rereads config.color, so every notification resyncs both
     * the paint and the store.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        config.paint.color = config.color.get()
        val name = config.name
        if (config is EraserPaint) {
            DrawPaintConfigStore.updateEraserPaint(name = name, color = config.color.get())
        } else {
            DrawPaintConfigStore.updateDrawPaint(name = name, color = config.color.get())
        }
    }
}
