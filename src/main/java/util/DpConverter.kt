package util

import android.content.Context

object DpConverter {
    /** dp in pixels, rounded to the nearest pixel. */
    fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
