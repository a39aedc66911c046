package drawing

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.Rect

/** The picture under the drawing (colouring mode): where it goes and how opaque it is. */
class BaseMapState(
    var bitmap: Bitmap? = null,
    val rect: Rect = Rect(),
) {
    var alpha: Int = 255
    val paint: Paint = Paint()
}
