package drawing

import android.graphics.Paint
import android.graphics.Path

/** One stroke drawn on the board, with the paint it was drawn with and its stroke number. */
data class PathStroke(val path: Path, val paint: Paint, val index: Int)
