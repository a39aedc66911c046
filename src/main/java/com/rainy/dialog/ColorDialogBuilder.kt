package com.rainy.dialog

import androidx.databinding.ViewDataBinding
import com.rainy.dialog.buttom.CommonBottomDialog

/** Makes the data-binding dialogs, each set up by its caller's function. */
object ColorDialogBuilder {

    fun <B : ViewDataBinding> create(init: (CommonBindDialog<B>) -> Unit): CommonBindDialog<B> =
        CommonBindDialog<B>().also(init)

    fun <B : ViewDataBinding> createBottomDialog(init: (CommonBottomDialog<B>) -> Unit): CommonBottomDialog<B> =
        CommonBottomDialog<B>().also(init)
}
