/*
 * Keeps each sticker as a drawable at its intrinsic size plus its own matrix that maps it onto the
 * view. Drawing concatenates that matrix, and hit tests map the drawable's bounds through it. A
 * touch picks the topmost sticker under the finger and moves it, or scales it about its centre
 * with two fingers. The newest added or touched sticker is the current one.
 */
package com.welsalia.sticker

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot

/**
 * Stickers laid over a picture: each added drawable starts centred (fitted to half the view) and
 * can be dragged with one finger and scaled with two. The touched sticker is framed, except in
 * capture mode (while the picture is being saved).
 */
class StickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private class Sticker(val drawable: Drawable, val matrix: Matrix)

    private val stickers = mutableListOf<Sticker>()
    private var current: Sticker? = null
    private var lastX = 0f
    private var lastY = 0f
    private var lastDistance = 0f
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    /** While true no sticker is framed, so a capture of the view shows only the stickers. */
    var isCaptureMode = false

    fun addSticker(drawable: Drawable) {
        // Zero or negative intrinsic sizes become 1, so the scale below never divides by zero.
        val w = drawable.intrinsicWidth.coerceAtLeast(1)
        val h = drawable.intrinsicHeight.coerceAtLeast(1)
        drawable.setBounds(0, 0, w, h)
        val matrix = Matrix()
        // Before layout the width and height are 0, so the sticker keeps its intrinsic size at the
        // top-left corner.
        if (width > 0 && height > 0) {
            // Example: a 400x200 drawable in a 1000x800 view gets min(500/400, 400/200) = 1.25. It
            // then shifts by ((1000-500)/2, (800-250)/2) = (250, 275), which centres it.
            val scale = minOf(width / 2f / w, height / 2f / h)
            matrix.postScale(scale, scale)
            matrix.postTranslate((width - w * scale) / 2f, (height - h * scale) / 2f)
        }
        // The newest sticker is last in the list, so it draws on top and wins hit tests.
        stickers.add(Sticker(drawable, matrix).also { current = it })
        isCaptureMode = false
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (sticker in stickers) {
            canvas.save()
            canvas.concat(sticker.matrix)
            sticker.drawable.draw(canvas)
            canvas.restore()
        }
        val selected = current ?: return
        if (!isCaptureMode) canvas.drawRect(bounds(selected), framePaint)
    }

    /**
     * Maps the drawable's intrinsic bounds into view coordinates, giving the axis-aligned box used
     * for hit tests, the frame and the scale pivot.
     */
    private fun bounds(sticker: Sticker): RectF =
        RectF(sticker.drawable.bounds).also { sticker.matrix.mapRect(it) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // lastOrNull picks the topmost sticker under the finger. Returning false when
                // nothing is hit gives up the rest of the gesture.
                current = stickers.lastOrNull { bounds(it).contains(event.x, event.y) }
                if (current == null) return false
                isCaptureMode = false
                lastX = event.x
                lastY = event.y
            }
            // Only the second finger sets the starting distance; a third finger leaves it
            // unchanged.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                lastDistance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
            }
            MotionEvent.ACTION_MOVE -> {
                val sticker = current ?: return false
                // lastDistance is 0 until a second finger goes down and again after one lifts, so
                // those moves fall back to dragging.
                if (event.pointerCount >= 2 && lastDistance > 0f) {
                    val distance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                    val box = bounds(sticker)
                    // Scales by the change in finger distance since the last move, about the box
                    // centre; for example, going from 100 px to 120 px scales by 1.2.
                    sticker.matrix.postScale(distance / lastDistance, distance / lastDistance, box.centerX(), box.centerY())
                    lastDistance = distance
                } else {
                    sticker.matrix.postTranslate(event.x - lastX, event.y - lastY)
                    lastX = event.x
                    lastY = event.y
                }
            }
            MotionEvent.ACTION_POINTER_UP -> {
                lastDistance = 0f
                // Rebases the drag point on a finger that stays down, so the next move does not
                // jump. Index 1 is used when index 0 lifts, otherwise index 0.
                val remaining = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(remaining)
                lastY = event.getY(remaining)
            }
        }
        invalidate()
        return true
    }
}
