/*
 * Data-binding helpers for views: one installs a ClickScaleListener as the touch handler, one
 * paints text with a fixed three-color horizontal gradient, and one runs an endless breathing
 * scale on a button that follows its window attachment.
 */
@file:JvmName("BindingAdaptersKt")

package com.quaravia.aicameraxiuxiu.data.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.databinding.BindingAdapter

@BindingAdapter("bindClickScale")
@SuppressLint("ClickableViewAccessibility")
fun View.applyClickScale() {
    setOnTouchListener(ClickScaleListener())
}

/**
 * 设置文字的渐变颜色
 */
@BindingAdapter(
    value = ["bindTextGradientColor1", "bindTextGradientColor2", "bindTextGradientColor3"], requireAll = true
)
fun TextView.applyTextGradient() {

    // The gradient length is estimated as text size times character count, e.g. 20px text of 4
    // characters spans 80px; past that, CLAMP keeps the last color.
    val mPaintWidth = paint.textSize * text.length
    val colors = intArrayOf(Color.parseColor("#00FFEA"), Color.parseColor("#4970FF"), Color.parseColor("#AE00FF"))
    val mShader = LinearGradient(
        0f,
        0f,
        mPaintWidth,
        0f,
        colors,
        null,
        Shader.TileMode.CLAMP
    )// 构造一个Shader
    paint.shader = mShader
    invalidate()
}

/**
 * 按钮呼吸缩放动画
 * It stops while the button is off the window and starts again when it is back.
 */
fun Button.initButton() {
    // Each 1200 ms cycle scales from 1 down to 0.92 and back.
    ValueAnimator.ofFloat(1f, 0.92f, 1f).apply {
        duration = 1200
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener(ScaleAnimatorUpdateListener(this@initButton))
        start()
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) = start()
            override fun onViewDetachedFromWindow(v: View) = cancel()
        })
    }
}
