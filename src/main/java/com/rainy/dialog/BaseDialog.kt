package com.rainy.dialog

import android.view.KeyEvent
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The window settings every dialog of this library shares, applied when it starts. */
open class BaseDialog : DialogFragment() {

    private var gravity = 0
    private var widthScale = 0f
    private var dimAmount = -1f

    /** Whether a touch outside the window closes it. */
    var isCancelOutside = true

    /** Window animation style resource, 0 for the theme's. */
    var animationStyle = 0

    /** Runs when the back key is released on the dialog. */
    var onBackListener: (() -> Unit)? = null

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    /** The window's width as a share of the screen's width. */
    fun setWidthScale(widthScale: Float) {
        this.widthScale = widthScale
    }

    fun setDimAmount(dimAmount: Float) {
        this.dimAmount = dimAmount
    }

    fun show(activity: FragmentActivity) {
        show(activity.supportFragmentManager, javaClass.simpleName)
    }

    fun show(fragment: Fragment) {
        show(fragment.childFragmentManager, javaClass.simpleName)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog ?: return
        dialog.setCanceledOnTouchOutside(isCancelOutside)
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) onBackListener?.invoke()
            false
        }
        val window = dialog.window ?: return
        if (gravity != 0) window.setGravity(gravity)
        if (widthScale > 0f) {
            window.setLayout((resources.displayMetrics.widthPixels * widthScale).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        if (dimAmount >= 0f) window.setDimAmount(dimAmount)
        if (animationStyle != 0) window.setWindowAnimations(animationStyle)
    }
}
