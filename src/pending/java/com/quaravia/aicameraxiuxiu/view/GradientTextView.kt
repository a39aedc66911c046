package com.quaravia.aicameraxiuxiu.view

import android.graphics.Canvas
import android.graphics.Matrix
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView protected constructor() : AppCompatTextView(null) {
    // Saves the canvas state, then always fails; nothing is drawn.
    public override fun onDraw(canvas: Canvas) {
        canvas.save()
        throw NullPointerException()
    }

    // Creates a matrix that is never used, then always fails.
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Matrix()
        throw NullPointerException()
    }
}
