/*
 * Wraps a BitmapDrawable as a sticker: drawing, alpha and colour filter all go to the wrapped
 * drawable, and its size is the bitmap's pixel size.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/** A picture used as a sticker: draws the bitmap over its bounds, at the bitmap's own size. */
class BitmapStickerDrawable(private val bitmapDrawable: BitmapDrawable) : Drawable() {

    override fun draw(canvas: Canvas) {
        // Copied on each draw, so the bitmap stretches to the sticker's latest bounds.
        bitmapDrawable.bounds = bounds
        bitmapDrawable.draw(canvas)
    }

    /**
     * A null bitmap measures 0 by 0.
     */
    override fun getIntrinsicWidth(): Int = bitmapDrawable.bitmap?.width ?: 0

    override fun getIntrinsicHeight(): Int = bitmapDrawable.bitmap?.height ?: 0

    override fun setAlpha(alpha: Int) {
        bitmapDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        bitmapDrawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
