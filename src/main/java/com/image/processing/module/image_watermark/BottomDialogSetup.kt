/*
 * Sets up a cancellable bottom dialog that shows R.layout.dialog_text_set and leaves view setup to
 * TextSetDialogInitializer, which receives both the fragment and this same dialog.
 */
package com.image.processing.module.image_watermark

import com.image.processing.R
import com.image.processing.databinding.DialogTextSetBinding
import com.rainy.dialog.buttom.CommonBottomDialog

class BottomDialogSetup(private val fragment: BeautifyPictureFragment) :
    (CommonBottomDialog<DialogTextSetBinding>) -> Unit {
    override fun invoke(dialog: CommonBottomDialog<DialogTextSetBinding>) {
        dialog.apply {
            isCancelable = true
            isCancelOutside = true
            leaveOffsetY = 0f
            showResId = R.layout.dialog_text_set
            initView = TextSetDialogInitializer(fragment, dialog)
        }
    }
}
