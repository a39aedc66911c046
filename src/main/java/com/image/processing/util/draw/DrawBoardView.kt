/*
 * Finger-painting view with a bounded stroke list, two-finger zoom, rotate and pan, an optional
 * overlaid base image and a pixel-grid mode. Touches are mapped back through the view transform
 * into drawing-bitmap coordinates and gathered in currentPath. On lift the path becomes a
 * PathStroke, and strokes beyond maxHistory are baked into backgroundBitmap. onDraw rebuilds the
 * drawing bitmap every frame from the background, all strokes, the live path and optionally the
 * base image, then draws it centred, followed by the pixel-grid bitmap. onMeasure must run first,
 * since it creates the bitmaps that onDraw and addStroke dereference with !!.
 */
package com.image.processing.util.draw

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.IntRange
import drawing.BaseMapState
import drawing.ColorSelectionItem
import drawing.DrawPaintManager
import drawing.DrawStrokeCountChangeListener
import drawing.PathStroke
import log.core.Logger
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

@Suppress("unused")
class DrawBoardView(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {

    /**
     * When true, onTouchEvent hands every event to View's default handling, so nothing is drawn
     * and no gesture changes the transform.
     */
    private var previewMode: Boolean = false

    fun setPreviewMode(previewMode: Boolean) {
        this.previewMode = previewMode
    }

    //当前笔号
    private var strokeIndex: Int = 0

    //当前画笔
    val paintManager: DrawPaintManager = DrawPaintManager()
    /**
     * Holds the base image, its destination rect and the paint whose alpha setBaseMapAlpha sets;
     * onDraw uses it only in coloring mode.
     */
    private val baseMapState: BaseMapState = BaseMapState()

    // 监听器不会被保存
    fun setDrawStrokeCountChangeListener(drawStrokeCountChangeListener: DrawStrokeCountChangeListener) {
    }

    /**
     * canvasWidth/Height become the measured view size on the first onMeasure. sizeWidth/Height
     * are the drawing-bitmap size, and half the difference is the offset that centres the bitmap:
     * a 1080x2340 view with a 1024x1024 size gives an offset of (28, 658).
     */
    private var canvasHeight = 2340
    private var canvasWidth = 1024
    private var sizeHeight: Int = 2340
    private var sizeWidth: Int = 1024
    private var bitSize = 32

    /**
     * The offset follows this at once, but the drawing bitmap keeps whatever size was set when
     * onMeasure first ran.
     */
    fun setSizeH(height: Int) {
        sizeHeight = height
    }

    fun setSizeW(width: Int) {
        sizeWidth = width
    }

    /**
     * Number of cells per side in pixel mode; the cell edge is 1024 / bitSize in integer division,
     * so 32 gives 32 px and 30 gives 34 px.
     */
    fun setBitSize(size: Int) {
        bitSize = size
    }

    /**
     * Commits currentPath as a stroke. Copying the path and the paint keeps the stored stroke
     * unchanged by the reset below and by later paint changes.
     */
    private fun addStroke() {
        // 橡皮擦不增加笔号
        if (getDrawPaint() !is EraserPaint) {
            // An eraser stroke therefore shares the number of the stroke before it.
            strokeIndex++
        }

        // 新增当前笔画（包含当前画笔）
        val newStroke = PathStroke(Path(currentPath), Paint(currentPaint), strokeIndex)

        // 限制历史记录数量，最早的笔画绘制到背景画布上
        if (strokes.size >= maxHistory) {
            // With maxHistory 20, the 21st stroke drops stroke 1 from the list and paints it
            // permanently into the background. onDraw draws the background first, so the picture
            // looks the same. Throws if onMeasure has not yet created backgroundCanvas.
            strokes.removeAt(0).apply {
                backgroundCanvas!!.drawPath(path, paint)
            }
        }

        strokes.add(newStroke)
        redoStrokes.clear()
        // Clearing the live path stops onDraw from drawing it a second time with the current
        // paint.
        currentPath.reset()

        if (getDrawPaint() is EraserPaint) {
        }
        // 确保界面刷新
        invalidate()
    }


    /**
     * Converts a view-space touch to drawing-bitmap coordinates in place by reversing onDraw's
     * steps: it removes the pan and the centring offset, scales by 1/scale, then rotates by
     * -rotation. With no transform, a 1080-wide view and a 1024 size, x = 540 maps to 512.
     * setTranslate resets the shared matrix on each call.
     */
    private fun mapToCanvas(point: PointF) {
        val pts = floatArrayOf(point.x, point.y)
        matrix.apply {
            setTranslate(-translateX - (canvasWidth - sizeWidth) / 2f, -translateY - (canvasHeight - sizeHeight) / 2f)
            postScale(1 / scale, 1 / scale, measuredWidth / 2f, measuredHeight / 2f)
            postRotate(-rotation, measuredWidth / 2f - (canvasWidth - sizeWidth) / 2f, measuredHeight / 2f - (canvasHeight - sizeHeight) / 2f)
            mapPoints(pts)
        }
        point.x = pts[0]
        point.y = pts[1]
    }

    /**
     * Filled before the transform is applied, so it covers the whole view unrotated; null skips
     * the fill.
     */
    private var canvasBgColor: Int? = Color.TRANSPARENT

    fun setCanvasBgColor(color: Int?) {
        canvasBgColor = color
        invalidate()
    }

    /**
     * Throws when no base image is set. onDraw calls this in coloring mode, so a non-null
     * setBaseMap must come before setColoringMode(true).
     */
    fun getBaseBitmap(): Bitmap = baseMapState.bitmap!!

    fun getBaseMapRect(): Rect = baseMapState.rect


    // 添加获取当前画笔方法
    private val currentPaint: Paint
        get() = paintManager.getSelection().paint

    fun getDrawPaint(): ColorSelectionItem = paintManager.getSelection()

    // 状态管理
    val strokes = mutableListOf<PathStroke>()
    private val redoStrokes = mutableListOf<PathStroke>()
    /**
     * Strokes older than this many can no longer be taken out of the list, since they live only in
     * backgroundBitmap.
     */
    private val maxHistory = 20 // 最大历史记录数


    // 绘图相关
    private var bitmap: Bitmap? = null
    /**
     * The drawing bitmap is sizeWidth x sizeHeight and is rebuilt every frame. The background is
     * view-sized and holds baked strokes and setCurrentWork images. Both are drawn at the origin,
     * so background beyond the drawing size is cropped.
     */
    private var bitmapCanvas: Canvas? = null
    private var backgroundBitmap: Bitmap? = null
    private var backgroundCanvas: Canvas? = null

    /**
     * Captured when the second finger goes down; the live scale is startScale * distance /
     * startDistance. For example, starting at 200 px and scale 1, a spread to 400 px gives 2, 1200
     * px is clamped to 5 and 100 px is clamped to 1.
     */
    private var pinchStartDistance: Double = 0.0
    private var pinchStartScale = 0f
    private var rotateStartDegree = 0f

    // 0：单指按下，1：单指移动绘制，2：双指手势
    private var pointerAction = 0

    /**
     * Lets the first pixel-mode move seed lastPoint with bitmap coordinates instead of the view
     * coordinates stored on ACTION_DOWN.
     */
    private var startPointSet = false

    /**
     * When true, the base image is drawn after the strokes each frame, so it lies over them.
     */
    private var coloringMode = false

    fun setColoringMode(mode: Boolean) {
        coloringMode = mode
    }

    private var sizeMode = false

    fun setSizeMode(mode: Boolean) {
        sizeMode = mode
    }

    private var bitMode = false

    fun setBitMode(mode: Boolean) {
        bitMode = mode
        // Forces a square drawing area, canvasWidth on each side. That is 1024 before the first
        // measure and the view width after it.
        if (mode) {
            sizeWidth = canvasWidth
            sizeHeight = canvasWidth
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    fun setBackgroundDrawable(drawableResId: Int) {
        val drawable = context.resources.getDrawable(drawableResId)
        invalidate()
    }

    /**
     * Degrees, accumulated from two-finger twists and applied about the view centre.
     */
    private var rotation: Float = 0f

    private var scale = 1f

    private var translateX = 0f
    private var translateY = 0f
    private val maxScale = 5f
    /**
     * A lower bound of 1 means the drawing can be zoomed in but never shown smaller than its
     * unscaled size.
     */
    private val minScale = 1f

    private val matrix: Matrix = Matrix()

    private val gridPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.GRAY
        style = Paint.Style.STROKE
        strokeWidth = 0.2f
    }

    private val mClearPaint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.TRANSPARENT
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        }
    }

    /**
     * Kept in bitmap coordinates. lastPoint holds raw view coordinates for normal drawing and
     * panning, but bitmap coordinates in pixel mode.
     */
    private val currentPath = Path()
    private val lastPoint = PointF(0f, 0f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvasBgColor?.let {
            canvas.drawColor(it)
        }

        // These transforms apply to both bitmap draws below, so zoom, rotation and pan move the
        // centred drawing as a whole.
        canvas.translate(translateX, translateY)
        canvas.scale(scale, scale, measuredWidth / 2f, measuredHeight / 2f)
        canvas.rotate(rotation, measuredWidth / 2f, measuredHeight / 2f)

        //蓝图 透明
        if (sizeMode) {
            // SRC writes opaque white over every pixel; CLEAR empties the bitmap to transparent
            // before the layers are redrawn.
            bitmapCanvas?.drawColor(Color.WHITE, PorterDuff.Mode.SRC)
        } else {
            bitmapCanvas?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        }
        // 绘制当前底稿
        bitmapCanvas!!.drawBitmap(backgroundBitmap!!, 0f, 0f, null)
        // 每次都重绘所有笔画
        strokes.forEach {
            bitmapCanvas!!.drawPath(it.path, it.paint)
        }
        // The live path uses the paint selected now, while committed strokes keep the copy taken
        // when they were lifted.
        bitmapCanvas!!.drawPath(currentPath, currentPaint)
        // The base image is drawn last into the bitmap and covers the strokes; its paint alpha
        // lets them show through.
        if (coloringMode) {
            // 绘制底图
            bitmapCanvas!!.drawBitmap(
                getBaseBitmap(), null, getBaseMapRect(), baseMapState.paint
            )
        }

        // Drawn at the centring offset so the bitmap sits in the middle of the measured view.
        canvas.drawBitmap(
            bitmap!!,
            (canvasWidth - sizeWidth) / 2f,
            (canvasHeight - sizeHeight) / 2f,
            null
        )
        // The grid is drawn into bitModeBitmap itself on every frame, so the lines become part of
        // what getDrawingBitmap returns in pixel mode. It draws bitSize + 1 lines per axis, 1024 /
        // bitSize apart, and the local canvasWidth hides the field here.
        if (bitMode) {
            val canvasWidth = 1024

            // 绘制像素网格
            repeat(bitSize + 1) { i ->
                bitModeCanvas.drawLine(
                    0f,//起点x
                    (canvasWidth / bitSize * i * 1.0f),//起点y
                    1.0f * canvasWidth,
                    (canvasWidth / bitSize * i * 1.0f),//终点y
                    gridPaint
                ) //横向(canvasWidth / bitSize )

                bitModeCanvas.drawLine(
                    (canvasWidth / bitSize * i).toFloat(),//起点x
                    0f,//起点y
                    ((canvasWidth / bitSize * i)).toFloat(),
                    (canvasHeight + canvasWidth) / 2f,//终点y
                    gridPaint
                ) //纵向(canvasWidth / bitSize)

            }
        }
        // Drawn even outside pixel mode; it stays transparent until pixel mode or the grid paints
        // into it.
        canvas.drawBitmap(
            bitModeBitmap,
            (canvasWidth - sizeWidth) / 2f,
            (canvasHeight - sizeHeight) / 2f,
            gridPaint
        ) //传给看的网格 像素块的网格
    }

    /**
     * Outside pixel mode this is the composite from the last onDraw, so changes made since then
     * are not in it until the view redraws.
     */
    fun getDrawingBitmap(): Bitmap {
        return if (bitMode) bitModeBitmap else bitmap!!
    }

    /**
     * Bitmaps are created only on the first measure. Later size changes leave the bitmaps and
     * canvasWidth/Height as first measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (bitmap == null) {
            canvasHeight = measuredHeight
            canvasWidth = measuredWidth
            bitmap = Bitmap.createBitmap(
                sizeWidth,
                sizeHeight,
                Bitmap.Config.ARGB_8888
            )
            bitmapCanvas = Canvas(bitmap!!)
            backgroundBitmap = Bitmap.createBitmap(
                measuredWidth,
                measuredHeight,
                Bitmap.Config.ARGB_8888
            )
            backgroundCanvas = Canvas(backgroundBitmap!!)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (previewMode) {
            return super.onTouchEvent(event)
        }
        Logger.info("onTouchEvent, event: $event")
        when (event.action) {
            // ACTION_DOWN is 0, matching the "single finger down" state. lastPoint keeps the raw
            // point while the path starts at the mapped one.
            MotionEvent.ACTION_DOWN -> {
                lastPoint.x = event.x
                lastPoint.y = event.y
                currentPath.reset()
                val pointDown = PointF(event.x, event.y)
                mapToCanvas(pointDown)
                currentPath.moveTo(pointDown.x, pointDown.y)
                pointerAction = MotionEvent.ACTION_DOWN


            }

            // State 0 means the finger never passed the move threshold. Any movement then adds one
            // short segment: a curve if either axis moved more than 3 px at scale 1, else a
            // straight line. Down at (100,100) and up at (102,101) adds a line. A lift with no
            // movement adds nothing, and after a two-finger gesture nothing is committed.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pointerAction == MotionEvent.ACTION_DOWN) {
                    val x = event.x
                    val y = event.y
                    val distanceX = Math.abs(x - lastPoint.x) / scale
                    val distanceY = Math.abs(y - lastPoint.y) / scale
                    if (distanceX > 0 || distanceY > 0) {
                        if (distanceX > 3 || distanceY > 3) {
                            val endP = PointF((x + lastPoint.x) / 2, (y + lastPoint.y) / 2)
                            val contP = PointF(lastPoint.x, lastPoint.y)
                            mapToCanvas(endP)
                            mapToCanvas(contP)
                            currentPath.quadTo(contP.x, contP.y, endP.x, endP.y)
                        } else {
                            val point = PointF(x, y)
                            mapToCanvas(point)
                            currentPath.lineTo(point.x, point.y)
                        }
                        addStroke()
                    }
                } else if (pointerAction == 1) {
                    addStroke()
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (event.pointerCount == 1) {
                    // Pixel mode fills grid cells in bitModeBitmap instead of extending
                    // currentPath; xx and yy are the touch in bitmap coordinates.
                    if (bitMode) {
                        val x = PointF(event.x, event.y)
                        mapToCanvas(x)
                        val xx = x.x

                        val y = PointF(event.x, event.y)
                        mapToCanvas(y)
                        val yy = y.y

                        if (startPointSet.not()) {
                            startPointSet = true
                            lastPoint.x = xx
                            lastPoint.y = yy
                        }

                        val distanceX = Math.abs(xx - lastPoint.x) / scale
                        val distanceY = Math.abs(yy - lastPoint.y) / scale
                        if (distanceX >= 0 || distanceY >= 0) {
                            pointerAction = 1
                            // The cell comes from truncating bitmap coordinates by the cell edge.
                            // With bitSize 32, a touch at (100, 70) gives column 3 and row 2,
                            // filling 96..128 by 64..96.
                            val blockSize = (1024 / bitSize).toFloat()
                            val col = (xx / blockSize).toInt()
                            val row = (yy / blockSize).toInt()
                            // Cell colour follows the currently selected paint on every move.
                            pixelPaint.color = currentPaint.color
                            bitModeCanvas.drawRect(
                                ((col * pixelSize) * 1.0f),
                                ((row * pixelSize) * 1.0f),
                                ((col + 1) * pixelSize) * 1.0f,
                                ((row + 1) * pixelSize) * 1.0f,
                                pixelPaint
                            )
                        }
                        lastPoint.x = xx
                        lastPoint.y = yy
                        invalidate()
                    } else {
                        val x = event.x
                        val y = event.y
                        val distanceX = Math.abs(x - lastPoint.x) / scale
                        val distanceY = Math.abs(y - lastPoint.y) / scale
                        // The first segment needs 5 px of movement and later ones 3 px, measured
                        // in view pixels divided by scale; at scale 2 the finger must move 10 px
                        // before drawing starts. After a pinch (state 2) a remaining single finger
                        // does nothing until the next down.
                        val threshold = when (pointerAction) {
                            MotionEvent.ACTION_DOWN -> 5
                            1 -> 3
                            else -> return true
                        }
                        Logger.info("mPointerAction: $pointerAction, distanceX: $distanceX, distanceY: $distanceY")

                        // Each segment curves from the previous midpoint to the midpoint of the
                        // previous and current touches, with the previous touch as control, which
                        // smooths the line. lastPoint moves only when a segment is added, so small
                        // moves add up.
                        if (distanceX >= threshold || distanceY >= threshold) {
                            pointerAction = 1
                            val endP = PointF((x + lastPoint.x) / 2, (y + lastPoint.y) / 2)
                            val contP = PointF(lastPoint.x, lastPoint.y)
                            mapToCanvas(endP)
                            mapToCanvas(contP)
                            currentPath.quadTo(contP.x, contP.y, endP.x, endP.y)
                            lastPoint.x = x
                            lastPoint.y = y
                            invalidate()
                        }
                    }
                } else if (event.pointerCount == 2) {
                    // Rotation changes by the angle turned since the last event. Passing ±180°
                    // gives a 360° step, which leaves the picture unchanged. Pan follows pointer
                    // 0's movement.
                    pointerAction = 2
                    //手势变换
                    val angle = angleBetween(event)
                    rotation = rotation - (rotateStartDegree - angle)
                    rotateStartDegree = angle
                    val distance = distanceBetween(event)
                    scale =
                        max(min(((distance * pinchStartScale / pinchStartDistance).toFloat()), maxScale), minScale)
                    translateX += event.x - lastPoint.x
                    translateY += event.y - lastPoint.y
                    lastPoint.x = event.x
                    lastPoint.y = event.y
                    invalidate()
                }
            }

            else -> {
                // Starting values are captured only when exactly two fingers are down, so a third
                // finger does not restart the gesture. lastPoint is reset to pointer 0 so panning
                // starts without a jump.
                if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) { // 双指按下
                    if (event.pointerCount == 2) {
                        pinchStartDistance = distanceBetween(event)
                        Logger.info("mTwoPointerDownDistance: $pinchStartDistance")
                        pinchStartScale = scale
                        rotateStartDegree = angleBetween(event)
                        Logger.info("mTwoPointerDownRotateDegree: $rotateStartDegree")
                        lastPoint.x = event.x
                        lastPoint.y = event.y
                    }
                }
            }
        }
        return true
    }

    /**
     * Direction from pointer 1 to pointer 0 in degrees, in the range -180 to 180.
     */
    private fun angleBetween(event: MotionEvent): Float {
        val deltaX = event.getX(0) - event.getX(1)
        val deltaY = event.getY(0) - event.getY(1)
        return Math.toDegrees(atan2(deltaY.toDouble(), deltaX.toDouble())).toFloat() // 转换为角度
    }

    private fun distanceBetween(event: MotionEvent): Double {
        val x1 = event.getX(0)
        val y1 = event.getY(0)
        val x2 = event.getX(1)
        val y2 = event.getY(1)

        val deltaX = Math.abs(x1 - x2)
        val deltaY = Math.abs(y1 - y2)
        return sqrt(deltaX.toDouble().pow(2) + deltaY.toDouble().pow(2))
    }

    /**
     * Follows the current bitSize (1024 / 32 = 32 by default), matching the grid and the cell
     * lookup.
     */
    private val pixelSize: Int
        get() = 1024 / bitSize
    /**
     * Fixed at 1024 x 1024 regardless of the drawing size, the same 1024 the grid and cell math
     * use.
     */
    private var bitModeBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888)
    private var bitModeCanvas = Canvas(bitModeBitmap)
    private val pixelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.FILL
    }

    /**
     * Draws over the background at the origin without clearing it, layering on top of baked
     * strokes. Before the first onMeasure backgroundCanvas is null and nothing happens.
     */
    fun setCurrentWork(bitmap: Bitmap) {
        backgroundCanvas?.drawBitmap(bitmap, 0f, 0f, null)
        invalidate()  // 标记视图需要重绘
    }

    /**
     * Fits the image in a 1000 x 1000 box starting 600 px down and centres it on its short side. A
     * 2000x1000 image gives the rect (0, 850, 1000, 1350), 1000x2000 gives (250, 600, 750, 1600)
     * and a square takes the else branch, giving (0, 600, 1000, 1600). A null src clears the
     * stored image.
     */
    fun setBaseMap(src: Bitmap?) {
        var drawInvalidate = true
        baseMapState.bitmap = src
        if (src != null) {
            val canvasWidth = 1000
            val canvasHeight = 1000
            if (src.width + src.height + canvasWidth + canvasHeight != 0) {
                val ratio = src.width.toFloat() / src.height
                val dstRect = baseMapState.rect
                if (ratio > 1) {
                    val imageHeight = (src.height * canvasWidth) / src.width
                    dstRect.set(0, ((canvasWidth - imageHeight) / 2) + 600, canvasWidth, (imageHeight + canvasWidth) / 2 + 600)
                } else {
                    val imageWidth = (src.width * canvasHeight) / src.height
                    dstRect.set((canvasWidth - imageWidth) / 2, 600, (canvasWidth + imageWidth) / 2, 1600)
                }
                // Stores a copy, so later changes to src do not show on the board.
                val copyBitmap = Bitmap.createBitmap(src.width, src.height, src.config)
                val canvas = Canvas(copyBitmap)

                val paint = Paint()
                paint.alpha = 255
                paint.color = Color.BLACK
                canvas.drawBitmap(src, 0f, 0f, paint)

                baseMapState.bitmap = copyBitmap
            } else {
                drawInvalidate = false
            }
        }
        if (drawInvalidate) {
            invalidate()
        }
    }

    /**
     * Only takes effect through the paint used in coloring mode: 0 hides the base image and 255
     * fully covers the strokes beneath it.
     */
    fun setBaseMapAlpha(@IntRange(from = 0, to = 255) alpha: Int) {
        baseMapState.alpha = alpha
        baseMapState.paint.alpha = alpha
        invalidate()
    }
}
