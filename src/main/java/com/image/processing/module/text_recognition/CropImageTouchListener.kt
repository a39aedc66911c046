/*
 * Touch listener for the crop fragment's text view; returning false lets the view's own click and
 * long-click handling run as usual.
 */
package com.image.processing.module.text_recognition

import android.view.MotionEvent
import android.view.View

class CropImageTouchListener(
    val fragment: CropImageFragment
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent): Boolean {
        // The event is never consumed.
        return false
    }
}
