package com.ralveza.camera.widget

import android.content.Context
import android.view.View

/** The views of a capture countdown: size() steps, and the view that shows step index. */
interface CountdownViewList {
    fun size(): Int

    fun createView(index: Int, context: Context): View
}
