/*
 * Fills the hint layout's title and content text from the constructor values and attaches click
 * handlers to its cancel and confirm buttons.
 */
package com.image.processing.module.image_processing_history

import android.app.Dialog
import com.image.processing.databinding.DialogImageProcessingHintLayoutBinding
import com.image.processing.module.image_watermark.CancelClickListener

internal class HintDialogBinder(
    private val title: String,
    private val content: String,
    private val onClickCancel: () -> Unit,
    private val onClickNotarize: () -> Unit
) : (DialogImageProcessingHintLayoutBinding, Dialog) -> Unit {

    override fun invoke(dialogEtLayoutBinding: DialogImageProcessingHintLayoutBinding, dialog: Dialog) {
        dialogEtLayoutBinding.title.text = title
        dialogEtLayoutBinding.content.text = content
        // The cancel button gets a CancelClickListener built from this dialog and the cancel
        // callback.
        dialogEtLayoutBinding.dialogCancel.setOnClickListener(CancelClickListener(dialog, onClickCancel))
        // Confirm runs onClickNotarize first, then cancels this dialog, through
        // ConfirmClickListener.
        dialogEtLayoutBinding.dialogNotarize.setOnClickListener(ConfirmClickListener(onClickNotarize, dialog))
    }
}
