package com.image.processing.module.image_processing_history

import android.app.Dialog
import com.welsalia.common.module.wechatlogin.CancelClickListener
import com.image.processing.databinding.DialogImageProcessingHintLayoutBinding

internal class OperationHintDialogBinder(
    private val title: String,
    private val content: String,
    private val onClickCancel: () -> Unit,
    private val onClickNotarize: () -> Unit
) : (DialogImageProcessingHintLayoutBinding, Dialog) -> Unit {

    /**
     * Same layout and wiring as HintDialogBinder.
     */
    override fun invoke(dialogEtLayoutBinding: DialogImageProcessingHintLayoutBinding, dialog: Dialog) {
        dialogEtLayoutBinding.title.text = title
        dialogEtLayoutBinding.content.text = content
        // This CancelClickListener comes from the wechatlogin package.
        dialogEtLayoutBinding.dialogCancel.setOnClickListener(CancelClickListener(onClickCancel, dialog))
        // Confirm runs onClickNotarize, then cancels the dialog.
        dialogEtLayoutBinding.dialogNotarize.setOnClickListener(ConfirmButtonClickListener(onClickNotarize, dialog))
    }
}
