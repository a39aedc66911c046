package com.rainy.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** A dialog showing a view made by its caller. */
class CommonDialog : BaseDialog() {

    var contentView: View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        contentView
}

fun commonDialog(init: CommonDialog.() -> Unit): CommonDialog = CommonDialog().apply(init)
