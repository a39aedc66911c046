/*
 * Reads the system display density on every access, without caching.
 */
package screen

import android.content.res.Resources

/** The screen's metrics. */
object ScreenInfo {
    val density: Float
        get() = Resources.getSystem().displayMetrics.density
}
