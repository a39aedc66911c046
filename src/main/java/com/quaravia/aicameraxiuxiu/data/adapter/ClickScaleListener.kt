/*
 * Gives a touched view a press effect by animating its scale, 100 ms each way.
 */
package com.quaravia.aicameraxiuxiu.data.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * 按下时缩小,抬起或取消时还原;不消费事件,点击照常传递
 */
class ClickScaleListener : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // Only down, up and cancel animate; moves leave the view shrunk until the gesture
            // ends.
            MotionEvent.ACTION_DOWN -> v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100).start()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start()
        }
        return false
    }
}
