package com.quaravia.aicameraxiuxiu.data.adapter

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

/** The app's confirm dialog. */
object DialogHelper {
    /** Shows title and message; onCancel or onConfirm runs after the dialog is closed by its button. */
    fun showConfirmDialog(
        activity: FragmentActivity,
        title: String,
        message: String,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton("取消") { _, _ -> onCancel() }
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }
}
