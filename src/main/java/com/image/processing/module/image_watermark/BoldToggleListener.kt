/*
 * Toggles bold on the dialog's preview text. The on/off state lives in a Ref.BooleanRef that
 * TextSetDialogInitializer creates and passes in.
 */
package com.image.processing.module.image_watermark

import android.graphics.Typeface
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding
import kotlin.jvm.internal.Ref

class BoldToggleListener(
    val boldFlag: Ref.BooleanRef,
    val binding: DialogTextSetBinding,
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (!boldFlag.element) {
            boldFlag.element = true
            binding.previewText.setTypeface(Typeface.DEFAULT_BOLD, Typeface.BOLD)
        } else {
            // Turning bold off restores the plain default typeface, which clears any style the
            // other toggles applied.
            boldFlag.element = false
            binding.previewText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }
    }
}
