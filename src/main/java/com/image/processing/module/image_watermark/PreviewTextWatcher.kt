/*
 * Mirrors the input field into the preview. After each edit the whole current input text is copied
 * over, so the other two callbacks need no state.
 */
package com.image.processing.module.image_watermark

import android.text.Editable
import android.text.TextWatcher
import com.image.processing.databinding.DialogTextSetBinding

class PreviewTextWatcher(
    val binding: DialogTextSetBinding,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.previewText.setText(binding.inputText.text)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
