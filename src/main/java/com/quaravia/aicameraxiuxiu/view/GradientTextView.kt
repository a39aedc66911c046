package com.quaravia.aicameraxiuxiu.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text drawn with a horizontal gradient across the view's width (the app's three gradient colours).
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    // Draws the text between a save and a restore, so the shader's matrix does not leak out.
    public override fun onDraw(canvas: Canvas) {
        canvas.save()
        super.onDraw(canvas)
        canvas.restore()
    }

    // A new size gets a gradient as wide as the view, placed by an identity matrix.
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val matrix = Matrix()
        val colors = intArrayOf(Color.parseColor("#00FFEA"), Color.parseColor("#4970FF"), Color.parseColor("#AE00FF"))
        paint.shader = LinearGradient(0f, 0f, w.toFloat(), 0f, colors, null, Shader.TileMode.CLAMP).apply {
            setLocalMatrix(matrix)
        }
    }
}
