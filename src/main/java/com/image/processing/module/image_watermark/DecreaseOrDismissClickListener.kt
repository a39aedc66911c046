/*
 * Handles two kinds of click, chosen by kind. Kind 0 lowers the watermark text size by one, and
 * any other value runs a SweetDialog button's dismiss-then-action step.
 */
package com.image.processing.module.image_watermark

import android.util.TypedValue
import android.view.View
import com.image.processing.databinding.DialogTextSetBinding
import com.rainy.dialog.SweetDialog

class DecreaseOrDismissClickListener(
    val kind: Int,
    target: BeautifyPictureFragment,
    val argument: Any,
) : View.OnClickListener {

    val target: Any = target

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = target as BeautifyPictureFragment
                val binding = argument as DialogTextSetBinding
                // Example: 12f becomes 11f, so the preview shows 11 sp and the field shows "11".
                // Writing the field also fires TextSizeWatcher, which parses "11" and stores 11f
                // again, so 12.5f ends as 11f.
                fragment.viewModel.textSize.value = fragment.viewModel.textSize.value?.minus(1)
                binding.previewText.setTextSize(TypedValue.COMPLEX_UNIT_SP, fragment.viewModel.textSize.value!!)
                binding.inputTextSize.setText(fragment.viewModel.textSize.value!!.toInt().toString())
            }
            else -> {
                val wrapper = target as SweetDialog.Wrapper
                val sweetDialog = argument as SweetDialog
                // The dialog is dismissed before the button's optional action runs.
                if (wrapper.dismissOnClick) {
                    sweetDialog.dialog?.dismiss()
                }
                wrapper.clickAction?.invoke()
            }
        }
    }
}
