/*
 * Previews a chosen color by setting it on every ColorSelectionItem instance and repainting the
 * line panel's color strip. Color.parseColor throws IllegalArgumentException on an unparsable
 * string.
 */
package com.image.processing.module.image_watermark

import android.graphics.Color
import drawing.ColorSelectionItem
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.image.processing.databinding.DialogShowLinePanelBinding

class ColorPreviewListener(
    private val dialogBinding: DialogShowLinePanelBinding
) : (DrawPaintColor) -> Unit {
    override fun invoke(color: DrawPaintColor) {
        ColorSelectionItem.instances.forEach {
            it.color.set(Color.parseColor(color.color))
        }
        dialogBinding.llSelectColor.setBackgroundColor(Color.parseColor(color.color))
    }
}
