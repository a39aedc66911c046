/*
 * Works like DecreaseOrDismissClickListener but raises the size. Kind 0 adds one to the watermark
 * text size, kind 1 runs a SweetDialog button's dismiss-then-action step, and any other kind does
 * nothing.
 */
package com.image.processing.module.image_watermark

import android.util.TypedValue
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding
import com.rainy.dialog.SweetDialog

class IncreaseOrDismissClickListener(
    val kind: Int,
    val target: Any,
    val argument: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as BeautifyPictureFragment
                val binding = argument as DialogTextSetBinding
                // Example: 12f becomes 13f and is shown as 13 sp. Writing "13" to the size field
                // fires TextSizeWatcher, which stores 13f again, so a fractional size is truncated
                // after the step.
                fragment.viewModel.textSize.value = fragment.viewModel.textSize.value?.plus(1)
                binding.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.viewModel.textSize.value!!)
                binding.inputTextSize.setText(fragment.viewModel.textSize.value!!.toInt().toString())
            }
            1 -> {
                val wrapper = target as SweetDialog.Wrapper
                val sweetDialog = argument as SweetDialog
                // Dismissal comes first, and the optional action runs after it.
                if (wrapper.dismissOnClick) {
                    sweetDialog.dialog?.dismiss()
                }
                wrapper.clickAction?.invoke()
            }
            else -> {
                // the item click of the banner library's adapter, merged into this class by the
                // build: not used by the app
            }
        }
    }
}
