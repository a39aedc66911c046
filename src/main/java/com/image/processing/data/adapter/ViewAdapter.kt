package com.image.processing.data.adapter

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Outline
import android.view.MotionEvent
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView
import java.io.File
import java.util.Calendar

/** Rounds the view's corners by radius dp. */
fun radius(view: View, radius: Float) {
    val px = radius * view.resources.displayMetrics.density
    view.outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            outline.setRoundRect(0, 0, view.width, view.height, px)
        }
    }
    view.clipToOutline = true
}

/** Shrinks the view to scale while it is pressed; the click itself still goes to its listener. */
@SuppressLint("ClickableViewAccessibility")
fun bindClickScale(view: View, scale: Float) {
    view.setOnTouchListener { v, event ->
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(scale).scaleY(scale).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        false
    }
}

fun bindBitmapToImage(view: ImageView, bitmap: Bitmap?) {
    view.setImageBitmap(bitmap)
}

fun bindDrawableToImage(view: ImageView, drawableId: Int) {
    if (drawableId != 0) view.setImageResource(drawableId) else view.setImageDrawable(null)
}

/** The file name of the path, e.g. "IMG_1.png" for ".../Pictures/IMG_1.png". */
fun bindFileNameBeFromPath(view: TextView, path: String?) {
    view.text = if (path == null) "" else File(path).name
}

/** Today at 00:00 in milliseconds: the day a history row belongs to. */
val zeroTimestamp: Long
    get() = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.timeInMillis
