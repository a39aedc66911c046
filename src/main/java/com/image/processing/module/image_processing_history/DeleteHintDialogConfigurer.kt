/*
 * Sets up a centered, full-width hint dialog that asks the user to confirm deleting the selected
 * images. When invoked with a dialog, it assigns the hint layout, width scale and gravity. It then
 * hands the fixed title and content text and both callbacks to HintDialogBinder, which fills the
 * text and wires the two buttons.
 */
package com.image.processing.module.image_processing_history

import android.view.Gravity
import com.image.processing.R
import com.image.processing.databinding.DialogImageProcessingHintLayoutBinding
import com.rainy.dialog.CommonBindDialog

internal class DeleteHintDialogConfigurer(
    private val onClickCancel: () -> Unit,
    private val onClickNotarize: () -> Unit
) : (CommonBindDialog<DialogImageProcessingHintLayoutBinding>) -> Unit {
    private val title: String = "删除提示"
    private val content: String = "确定删除选中的图片吗?"

    override fun invoke(dialog: CommonBindDialog<DialogImageProcessingHintLayoutBinding>) {
        dialog.layoutId = R.layout.dialog_image_processing_hint_layout
        dialog.setWidthScale(1.0f)
        dialog.setGravity(Gravity.CENTER)
        dialog.bindAction = HintDialogBinder(title, content, onClickCancel, onClickNotarize)
    }
}
