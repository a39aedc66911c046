/*
 * Handles clicks in one of two modes. defaultCode treats target as a CropImageFragment: it copies
 * the selected text to the clipboard, then clears the selection. Any other mode treats target as a
 * CounterHolder: it steps the count, wraps back to 33 past 35 and refreshes.
 */
package com.image.processing.module.text_recognition

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import counter.CounterHolder

class ActionClickListener(val target: Any, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // A target of the wrong type for the mode throws ClassCastException.
            CropImageFragment.defaultCode -> {
                (target as CropImageFragment).let { fragment ->
                    fragment.copyHelper?.let { helper ->
                        val manager = helper.context.getSystemService("clipboard") as ClipboardManager
                        val text = helper.range.selectedText
                        // The selected text serves as both the clip label and the clip content.
                        manager.setPrimaryClip(ClipData.newPlainText(text, text))
                    }
                    // Clearing runs after the copy, so the selection is read before it is removed.
                    // A null copyHelper skips both steps.
                    fragment.copyHelper?.let { helper ->
                        helper.clearHighlight()
                        helper.dismissPopups()
                    }
                }
            }
            else -> {
                (target as CounterHolder).let {
                    it.count += 1
                    // 在 33..35 之间循环
                    if (it.count > 35) {
                        // Example: 35 becomes 36 and then resets to 33. A count below 33 just
                        // increments until it reaches the cycle.
                        it.count = 33
                    }
                    it.refresh()
                }
            }
        }

    }
}
