/*
 * Draws one dot per banner page and highlights the current one. The pager2banner library sets the
 * page count through initIndicatorCount and the chosen page through onPageSelected, and each
 * change remeasures or redraws. onMeasure and onDraw use the same dp-to-pixel radius, so the dots
 * fill the measured size.
 */
package indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.widget.RelativeLayout
import com.to.aboomy.pager2banner.Indicator

/** A row of dots under a banner's pages; the dot of the current page has indicatorSelectColor. */
class BannerIndicator(context: Context) : View(context), Indicator {
    var indicatorColor: Int = 0x88FFFFFF.toInt()
    var indicatorSelectColor: Int = 0xFFFFFFFF.toInt()

    /** Dot radius in dp. */
    var pointRadio: Float = 3f

    private var count = 0
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = context.resources.displayMetrics.density

    override fun initIndicatorCount(pagerCount: Int) {
        count = pagerCount
        // Keeps current within 0..count-1 when the count shrinks; with 0 pages it becomes 0.
        current = current.coerceAtMost((pagerCount - 1).coerceAtLeast(0))
        // The width depends on count, so layout must rerun.
        requestLayout()
        invalidate()
    }

    override fun getView(): View = this

    override fun getParams(): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            bottomMargin = (10 * density).toInt()
        }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        current = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val radius = pointRadio * density
        // Dots are one diameter apart: 3 dots of 6 px radius give 3*12 + 2*12 = 60 px.
        val width = if (count == 0) 0 else (count * radius * 2 + (count - 1) * radius * 2).toInt()
        setMeasuredDimension(width, (radius * 2).toInt())
    }

    override fun onDraw(canvas: Canvas) {
        val radius = pointRadio * density
        for (i in 0 until count) {
            paint.color = if (i == current) indicatorSelectColor else indicatorColor
            // Centres step by four radii: a diameter plus a gap.
            canvas.drawCircle(radius + i * radius * 4, radius, radius, paint)
        }
    }
}
