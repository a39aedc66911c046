/*
 * Handles a tap on a color in the line panel's horizontal list. It stores the position in the
 * shared ref, refreshes the list, and paints the color strip from colors[position]. It then sets
 * the tapped item as the fragment's current color and pushes it to every ColorSelectionItem. The
 * same position indexes both the list items and colors, so the two must line up.
 */
package com.image.processing.module.image_watermark

import android.graphics.Color
import android.view.View
import drawing.ColorSelectionItem
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.image.processing.data.bean.decal_bean.DrawPaintDataProvider
import com.image.processing.databinding.DialogShowLinePanelBinding
import kotlin.jvm.internal.Ref
import listener.ItemClickCallback

class LinePanelColorSelector(
    private val selectedPosition: Ref.IntRef,
    private val binding: DialogShowLinePanelBinding,
    private val colors: IntArray,
    private val fragment: BeautifyPictureFragment
) : ItemClickCallback<DrawPaintColor> {
    override fun onItemClick(itemView: View, view: View, item: DrawPaintColor, position: Int) {
        // Written before the refresh, so anything reading the shared ref during the refresh sees
        // the new index.
        selectedPosition.element = position
        binding.mListHorizontal.adapter?.notifyDataSetChanged()
        binding.llSelectColor.setBackgroundColor(colors[position])
        
        val baseColors = DrawPaintDataProvider.getBasePaintColorList()
        baseColors.find { it.select.get() }?.select?.set(false)

        val usedColors =
            DrawPaintDataProvider.getUsedColorList(fragment.requireActivity()).reversed()

        usedColors.first().select.set(true)


        baseColors.forEach {
            it.select.set(false)
        }
        usedColors.forEach {
            it.select.set(false)
        }
        // Marked after the clears above, so the tapped item ends up selected even when it belongs
        // to one of those lists.
        item.select.set(true)
        fragment.viewModel.currentColor.value = item.color
        ColorSelectionItem.instances.forEach {
            it.color.set(Color.parseColor(item.color))
        }
    }
}
