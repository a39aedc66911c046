/*
 * Toggles italic on the preview text. Its state is held in a Ref.BooleanRef shared with
 * TextSetDialogInitializer.
 */
package com.image.processing.module.image_watermark

import android.graphics.Typeface
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding
import kotlin.jvm.internal.Ref

class ItalicToggleListener(
    val italicFlag: Ref.BooleanRef,
    val binding: DialogTextSetBinding,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!italicFlag.element) {
            italicFlag.element = true
            // The on state passes the bold default typeface with the ITALIC style. The off state
            // returns to the plain default typeface.
            binding.previewText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.ITALIC)
        } else {
            italicFlag.element = false
            binding.previewText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }
}
