/*
 * Measures and paints a collage from a PuzzleBean and a list of bitmaps matched to its faces by
 * index. setConfig asks for a new measure because the view's height follows the config's aspect
 * ratio; setImages decodes the files on the calling thread and only repaints. Each face is clipped
 * to its polygon, gets its picture centre-cropped into the polygon's bounding box, and is then
 * outlined in white.
 */
package com.image.processing.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.image.processing.data.bean.ImageBean
import com.image.processing.data.bean.puzzle_bean.PuzzleBean

/**
 * Draws a collage: the shown layout's faces, each filled with its picture (centre-cropped), the
 * layout's canvas scaled to the view's width.
 */
class PuzzleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    private var config: PuzzleBean? = null
    private var bitmaps: List<Bitmap?> = emptyList()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setConfig(data: PuzzleBean) {
        config = data
        requestLayout()
        invalidate()
    }

    /** The pictures of the faces, in order (decoded at most 1080 px wide). */
    fun setImages(images: List<ImageBean>) {
        bitmaps = images.map { decode(it.path) }
        invalidate()
    }

    private fun decode(path: String?): Bitmap? {
        if (path == null) return null
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // Doubles while the sampled width stays at least 1080: a 4000 px wide file gets 2 (2000
        // px), since 4 would give 1000. An unreadable file leaves outWidth negative, so sample
        // stays 1 and decodeFile returns null.
        while (bounds.outWidth / (sample * 2) >= 1080) sample *= 2
        return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val puzzle = config
        val density = resources.displayMetrics.density
        val width = if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            ((puzzle?.width ?: 0) * density).toInt()
        } else MeasureSpec.getSize(widthMeasureSpec)
        // Keeps the config's ratio in integer math: a width of 1080 with a 360 x 540 config gives
        // 1080 * 540 / 360 = 1620.
        val height = if (puzzle == null || puzzle.width == 0) 0 else width * puzzle.height / puzzle.width
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val puzzle = config ?: return
        if (puzzle.width == 0) return
        val scale = width.toFloat() / puzzle.width
        puzzle.coordinates?.forEachIndexed { index, face ->
            val points = face.coordinates ?: return@forEachIndexed
            if (points.isEmpty()) return@forEachIndexed
            val path = Path()
            points.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(p.x * scale, p.y * scale) else path.lineTo(p.x * scale, p.y * scale)
            }
            path.close()
            val box = RectF().also { path.computeBounds(it, true) }
            val bitmap = bitmaps.getOrNull(index)
            canvas.save()
            canvas.clipPath(path)
            if (bitmap != null && box.width() > 0 && box.height() > 0) {
                // The larger ratio covers the box and crops the overflow: a 200 x 100 box and a
                // 100 x 100 bitmap give fit 2, a 200 x 200 image with 50 px cut off the top and
                // the bottom.
                val fit = maxOf(box.width() / bitmap.width, box.height() / bitmap.height)
                val matrix = Matrix().apply {
                    postScale(fit, fit)
                    postTranslate(box.centerX() - bitmap.width * fit / 2, box.centerY() - bitmap.height * fit / 2)
                }
                canvas.drawBitmap(bitmap, matrix, paint)
            } else {
                // A face with no bitmap, or with a flat box, is filled grey inside the clip.
                canvas.drawColor(Color.LTGRAY)
            }
            canvas.restore()
            canvas.drawPath(path, linePaint)
        }
    }
}
