package com.rainy.dialog.buttom

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.rainy.dialog.BaseDialog

/** A full-width dialog at the bottom of the screen whose content is the data-binding layout [showResId]. */
class CommonBottomDialog<B : ViewDataBinding> : BaseDialog() {

    var showResId = 0

    /** Distance in pixels the window keeps from the bottom edge. */
    var leaveOffsetY = 0f

    var initView: ((B, Dialog?) -> Unit)? = null

    val dialogTag: String = "CommonBottomDialog"

    init {
        setGravity(Gravity.BOTTOM)
        setWidthScale(1f)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<B>(inflater, showResId, container, false)
        initView?.invoke(binding, dialog)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        window.attributes = window.attributes.apply { y = leaveOffsetY.toInt() }
    }
}
