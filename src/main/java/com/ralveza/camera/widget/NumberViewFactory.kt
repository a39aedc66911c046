/*
 * Countdown view source: size returns the given count, and each view is a 108sp bold white
 * TextView showing the index it is asked for.
 */
package com.ralveza.camera.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView

class NumberViewFactory(private val count: Int) : CountdownViewList {
    override fun size(): Int {
        return count
    }

    override fun createView(index: Int, context: Context): TextView {
        val textView = TextView(context)
        // The raw index is shown, so the caller decides whether numbering counts up or down.
        textView.text = index.toString()
        textView.textSize = 108f
        textView.setTextColor(Color.WHITE)
        textView.typeface = Typeface.DEFAULT_BOLD
        return textView
    }
}
