/*
 * Prepares a full-width, centered dialog with the hint layout for confirming a deletion. It sets
 * the layout, width scale and gravity on the dialog passed in. It then assigns an
 * OperationHintDialogBinder built from the fixed title and content text and both callbacks.
 */
package com.image.processing.module.image_processing_history

import android.view.Gravity
import com.image.processing.R
import com.image.processing.databinding.DialogImageProcessingHintLayoutBinding
import com.rainy.dialog.CommonBindDialog

class OperationHintDialogConfigurer(
    private val onClickCancel: () -> Unit,
    private val onClickNotarize: () -> Unit
) : (CommonBindDialog<DialogImageProcessingHintLayoutBinding>) -> Unit {
    private val title: String = "操作提示"
    private val content: String = "确认删除选中的图片吗?"

    override fun invoke(dialog: CommonBindDialog<DialogImageProcessingHintLayoutBinding>) {
        dialog.layoutId = R.layout.dialog_image_processing_hint_layout
        dialog.setWidthScale(1f)
        dialog.setGravity(Gravity.CENTER)
        dialog.bindAction = OperationHintDialogBinder(title, content, onClickCancel, onClickNotarize)
    }
}
