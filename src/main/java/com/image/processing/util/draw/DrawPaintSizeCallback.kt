/*
 * Copies a ColorSelectionItem's size into its Paint's stroke width and saves it to
 * DrawPaintConfigStore's eraser or draw list.
 */
package com.image.processing.util.draw

import androidx.databinding.Observable
import drawing.ColorSelectionItem

class DrawPaintSizeCallback(
    val config: ColorSelectionItem,
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        // Paint stroke width is a float, so an ObservableInt size of 10 becomes 10f.
        config.paint.strokeWidth = config.size.get().toFloat()
        val name = config.name
        if (config is EraserPaint) {
            DrawPaintConfigStore.updateEraserPaint(name = name, size = config.size.get())
        } else {
            DrawPaintConfigStore.updateDrawPaint(name = name, size = config.size.get())
        }
    }
}
