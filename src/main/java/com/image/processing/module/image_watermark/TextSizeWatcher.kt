package com.image.processing.module.image_watermark

import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import com.image.processing.databinding.DialogTextSetBinding

class TextSizeWatcher(
    val binding: DialogTextSetBinding,
    val fragment: BeautifyPictureFragment,
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * "12" gives 12 sp in the preview and stores 12f. An empty field sets 0 sp rather than keeping
     * the old size, and so does a partial entry like ".".
     */
    override fun afterTextChanged(s: Editable?) {
        if (binding.inputTextSize.text.toString() != "") {
            val size = binding.inputTextSize.text.toString().toFloatOrNull() ?: 0f
            binding.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
            fragment.viewModel.textSize.value = size
        } else {
            binding.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 0f)
            fragment.viewModel.textSize.value = 0f
        }
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
