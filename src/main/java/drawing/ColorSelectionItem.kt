package drawing

import android.graphics.Color
import android.graphics.Paint
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.image.processing.util.draw.DrawPaintAlphaCallback
import com.image.processing.util.draw.DrawPaintColorCallback
import com.image.processing.util.draw.DrawPaintSizeCallback

/**
 * A brush of the drawing board: its stroke size, alpha and colour (observable, kept in paint and
 * in the saved paint settings as they change) and whether it is the chosen one.
 */
open class ColorSelectionItem(
    val name: String,
    val size: ObservableInt,
    val alpha: ObservableInt,
    val color: ObservableInt,
    val isSelected: ObservableBoolean,
    val paint: Paint,
) {
    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeWidth = size.get().toFloat()
        paint.color = color.get()
        paint.alpha = alpha.get()
        size.addOnPropertyChangedCallback(DrawPaintSizeCallback(this))
        alpha.addOnPropertyChangedCallback(DrawPaintAlphaCallback(this))
        color.addOnPropertyChangedCallback(DrawPaintColorCallback(this))
    }

    companion object {
        /** The brushes (the eraser is EraserPaint.presets). */
        val instances: List<ColorSelectionItem> by lazy {
            listOf(
                ColorSelectionItem(
                    name = "画笔",
                    size = ObservableInt(10),
                    alpha = ObservableInt(255),
                    color = ObservableInt(Color.BLACK),
                    isSelected = ObservableBoolean(true),
                    paint = Paint()
                )
            )
        }
    }
}
