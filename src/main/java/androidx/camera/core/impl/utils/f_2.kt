/*
 * Static helpers that join three values into one string or restore a canvas to a saved state
 * count.
 */
package androidx.camera.core.impl.utils

import android.graphics.Canvas

object f_2 {

    @JvmStatic
    fun concatStrings(first: String?, second: String?, third: String?): String = first + second + third

    @JvmStatic
    fun concatWithLong(prefix: String, value: Long, suffix: String?): String = prefix + value + suffix

    @JvmStatic
    fun restoreCanvas(start: Int, canvas: Canvas, count: Int, end: Int) = canvas.restoreToCount(count)
}
