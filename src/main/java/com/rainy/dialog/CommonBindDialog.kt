package com.rainy.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A dialog whose content is a data-binding layout, handed to [bindAction] with the dialog once inflated. */
class CommonBindDialog<B : ViewDataBinding> : BaseDialog() {

    var layoutId = 0

    var bindAction: ((B, Dialog) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<B>(inflater, layoutId, container, false)
        bindAction?.invoke(binding, requireDialog())
        return binding.root
    }
}
