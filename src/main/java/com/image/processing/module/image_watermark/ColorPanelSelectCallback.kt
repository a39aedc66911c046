/*
 * Handles taps in the palette dialog. It stores the tapped position in the shared index box,
 * reports that colour and redraws the list.
 */
package com.image.processing.module.image_watermark

import android.view.View
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.image.processing.databinding.DialogShowColorPanelBinding
import kotlin.jvm.internal.Ref
import listener.ItemClickCallback

class ColorPanelSelectCallback(
    private val colors: List<DrawPaintColor>,
    private val selectedPosition: Ref.IntRef,
    private val onColorSelected: (DrawPaintColor) -> Unit,
    private val binding: DialogShowColorPanelBinding
): ItemClickCallback<DrawPaintColor> {
    override fun onItemClick(itemView: View, view: View, t: DrawPaintColor, position: Int) {
        selectedPosition.element = position
        // The colour is looked up in this callback's own list by position, not taken from the
        // clicked item t.
        onColorSelected(colors[position])
        // A full refresh is used because two rows change at once: the old highlight must be
        // cleared and the new one drawn.
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
