/*
 * Animation listener that removes a given view from the preview once its animation ends. Start and
 * repeat events are ignored.
 */
package com.ralveza.camera.widget

import android.view.View
import android.view.animation.Animation

internal class RemoveViewOnAnimationEnd(
    private val preview: Preview,
    private val view: View
) : Animation.AnimationListener {
    override fun onAnimationStart(animation: Animation?) {}

    override fun onAnimationEnd(animation: Animation?) {
        // The view is removed only at the end, so it stays visible for the whole animation.
        preview.removeView(view)
    }

    override fun onAnimationRepeat(animation: Animation?) {}
}
