/*
 * Copies each animated value onto both the X and Y scale of the button, so the animator must
 * produce Float values.
 */
package com.quaravia.aicameraxiuxiu.data.adapter

import android.animation.ValueAnimator
import android.view.View
import android.widget.Button

class ScaleAnimatorUpdateListener(button: Button) : ValueAnimator.AnimatorUpdateListener {
    private val view: View = button
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.scaleX = animation.animatedValue as Float
        view.scaleY = animation.animatedValue as Float
    }
}
