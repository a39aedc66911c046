/*
 * Copies a ColorSelectionItem's alpha into its Paint and saves it to DrawPaintConfigStore's eraser
 * or draw list.
 */
package com.image.processing.util.draw

import androidx.databinding.Observable
import drawing.ColorSelectionItem

class DrawPaintAlphaCallback(
    val config: ColorSelectionItem,
) : Observable.OnPropertyChangedCallback() {

    /**
     * Ignores sender and propertyId and rereads config.alpha, so every notification resyncs both
     * the paint and the store.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        config.paint.alpha = config.alpha.get()
        val name = config.name
        if (config is EraserPaint) {
            DrawPaintConfigStore.updateEraserPaint(name = name, alpha = config.alpha.get())
        } else {
            DrawPaintConfigStore.updateDrawPaint(name = name, alpha = config.alpha.get())
        }
    }
}
