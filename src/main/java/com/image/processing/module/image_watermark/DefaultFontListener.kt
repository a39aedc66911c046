/*
 * Resets the preview to font type 0 and the plain default typeface, leaving the bold and italic
 * flags as they are.
 */
package com.image.processing.module.image_watermark

import android.graphics.Typeface
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding

class DefaultFontListener(
    val binding: DialogTextSetBinding,
) : View.OnClickListener {

    override fun onClick(v: View) {
        binding.setFontType(0)
        binding.previewText.setTypeface(Typeface.DEFAULT)
    }
}
