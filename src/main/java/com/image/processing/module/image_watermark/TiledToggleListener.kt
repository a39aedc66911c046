package com.image.processing.module.image_watermark

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.image.processing.R
import com.image.processing.databinding.DialogTextSetBinding
import com.image.processing.util.TextWatermark

/**
 * Toggles the tiled text watermark over the image. The on/off state is kept in
 * viewModel.isTiled, and the tiled icon is kept in step with it.
 */
class TiledToggleListener(
    val binding: DialogTextSetBinding,
    val fragment: BeautifyPictureFragment,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only a literal true counts as on. A null value is treated as off, so the first click
        // turns tiling on.
        if (fragment.viewModel.isTiled.value == true) {
            // Tiling is on: switch it off and remove the watermark layer
            fragment.viewModel.isTiled.value = false
            binding.tiledIc.setImageResource(R.drawable.tiled_unselect_ic)

            val activity = fragment.requireActivity()

            // Creates the shared TextWatermark lazily. Both branches need the instance before
            // touching its container.
            if (TextWatermark.instance == null) {
                synchronized(TextWatermark::class.java) {
                    TextWatermark.instance = TextWatermark()
                }
            }
            TextWatermark.activity = activity

            val textWatermark = TextWatermark.instance!!

            // A null container means no layer was added, so there is nothing to remove. Clearing
            // the field afterwards keeps a later click from removing a stale view.
            if (textWatermark.container != null) {
                val layout = activity.findViewById<ViewGroup>(R.id.stick_container)
                layout.removeView(textWatermark.container)
                textWatermark.container = null
            }
        } else {
            // Tiling is off: switch it on and lay the tiled text over the image
            fragment.viewModel.isTiled.value = true
            binding.tiledIc.setImageResource(R.drawable.tiled_select_ic)
            val activity = fragment.requireActivity()

            if (TextWatermark.instance == null) {
                synchronized(TextWatermark::class.java) {
                    TextWatermark.instance = TextWatermark()
                }
            }
            TextWatermark.activity = activity

            val textWatermark = TextWatermark.instance!!

            // An empty input falls back to a fixed default string, so the tiled layer is never
            // blank.
            val previewText = binding.previewText.text.toString()
            val savedText = if (previewText.length > 0) {
                previewText
            } else {
                "\u9ed8\u8ba4\u6c34\u5370"
            }
            textWatermark.text = savedText

            // Throws if textColor is unset, or if it is not a string Color.parseColor accepts,
            // such as "#FF0000".
            val color = Color.parseColor(fragment.viewModel.textColor.value!!)
            textWatermark.textColor = color

            val size = fragment.viewModel.textSize.value!!
            textWatermark.textSize = size

            val text = textWatermark.text

            // The drawable takes its text, colour, size and rotation from the watermark's current
            // values.
            val textDrawable = textWatermark.TiledTextDrawable()
            textDrawable.text = text
            textDrawable.textColor = textWatermark.textColor
            textDrawable.textSize = textWatermark.textSize
            textDrawable.rotation = textWatermark.rotation

            val layout = TextWatermark.activity!!.findViewById<ViewGroup>(R.id.stick_container)

            // A MATCH_PARENT FrameLayout carries the drawable as its background, so the tiles
            // cover the whole picture (stick_container, the part that is saved). Storing it in
            // container is what lets the off branch remove it.
            val container = FrameLayout(TextWatermark.activity!!)
            val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            container.layoutParams = layoutParams
            textWatermark.container = container
            container.background = textDrawable
            layout.addView(container)
        }
    }
}
