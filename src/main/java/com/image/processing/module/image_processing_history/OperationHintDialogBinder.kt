/*
 * Binds the title and content into the hint layout and wires its cancel and confirm buttons to the
 * given callbacks.
 */
package com.image.processing.module.image_processing_history

import android.app.Dialog
import com.image.processing.databinding.DialogImageProcessingHintLayoutBinding
import com.image.processing.module.image_watermark.CancelClickListener

internal class OperationHintDialogBinder(
    private val title: String,
    private val content: String,
    private val onClickCancel: () -> Unit,
    private val onClickNotarize: () -> Unit
) : (DialogImageProcessingHintLayoutBinding, Dialog) -> Unit {

    override fun invoke(dialogEtLayoutBinding: DialogImageProcessingHintLayoutBinding, dialog: Dialog) {
        dialogEtLayoutBinding.title.text = title
        dialogEtLayoutBinding.content.text = content
        // The same dialog instance is given to both button listeners.
        dialogEtLayoutBinding.dialogCancel.setOnClickListener(CancelClickListener(dialog, onClickCancel))
        // ConfirmButtonClickListener runs onClickNotarize, then cancels the dialog.
        dialogEtLayoutBinding.dialogNotarize.setOnClickListener(ConfirmButtonClickListener(onClickNotarize, dialog))
    }
}
