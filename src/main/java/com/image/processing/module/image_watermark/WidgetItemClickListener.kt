/*
 * Applies a template background to the preview when a template item is tapped, turning the
 * template's picName into a drawable resource id at runtime.
 */
package com.image.processing.module.image_watermark

import android.view.View
import com.image.processing.data.bean.decal_bean.PicBean
import com.image.processing.databinding.DialogTextSetBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import listener.ItemClickCallback

class WidgetItemClickListener(
    val binding: DialogTextSetBinding,
    val fragment: BeautifyPictureFragment,
    val dialog: CommonBottomDialog<DialogTextSetBinding>,
) : ItemClickCallback<Any> {

    override fun onItemClick(itemView: View, view: View, t: Any, position: Int) {
        val picBean = t as PicBean
        // This reads fragment.templates at the given position rather than the clicked bean. A name
        // with no matching drawable yields id 0, which removes the background.
        binding.previewBg.setBackgroundResource(
            dialog.requireContext().resources.getIdentifier(
                fragment.templates[position].picName,
                "drawable",
                fragment.requireActivity().packageName
            )
        )
    }
}
