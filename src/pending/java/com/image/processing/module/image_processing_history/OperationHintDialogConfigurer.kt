package com.image.processing.module.image_processing_history

import android.view.Gravity
import com.image.processing.R
import com.rainy.dialog.CommonBindDialog

class OperationHintDialogConfigurer(
    private val onClickCancel: () -> Unit,
    private val onClickNotarize: () -> Unit
) : (CommonBindDialog) -> Unit {
    private val title: String = "操作提示"
    private val content: String = "确认删除选中的图片吗?"

    override fun invoke(dialog: CommonBindDialog) {
        // Same layout, width and centring as DeleteHintDialogConfigurer. Only the title and
        // message text differ.
        dialog.layoutId = R.layout.dialog_image_processing_hint_layout
        dialog.setWidthScale(1f)
        dialog.setGravity(Gravity.CENTER)
        dialog.action = OperationHintDialogBinder(title, content, onClickCancel, onClickNotarize)
    }
}
