/*
 * A two-thumb range slider View. The constructor reads styled attributes, scales both thumb
 * bitmaps and sets the starting range. onMeasure derives the track span (startX to endX, length
 * rangeWidth) from the measured width and places the thumbs from leftValue and rightValue.
 * onTouchEvent moves leftX or rightX in pixels, notifyRangeChanged maps them back to values for
 * the OnRangeListener, and onDraw paints optional ruler ticks, the track, the thumbs and the value
 * labels. Pixel positions and values are kept as pairs, so a change to leftX or rightX should be
 * followed by notifyRangeChanged.
 */
package com.image.processing.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.image.processing.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/*
*
* 双滑动进度条
*
* */
open class DoubleSlideSeekBar(context: Context, attrs: AttributeSet?):View(context,attrs,0){
    private var linePaint :Paint?=null
    private var bitmapPaint :Paint?=null
    private var textPaint :Paint?=null
    private var rulePaint:Paint?=null
    private var rangeListener:OnRangeListener?=null
    private var textY:Int=0
    private var leftDragging:Boolean =false
    private var rightDragging:Boolean =false
    private var lineY:Int=0
    /**
     * Track length in pixels between startX and endX; the 400 and the 20/420 defaults only hold
     * until onMeasure recomputes them.
     */
    private var rangeWidth:Int=400
    private var inColor:Int=Color.BLUE
    private var outColor:Int=Color.BLUE
    private var ruleColor:Int=Color.BLUE
    private var ruleTextColor:Int=Color.BLUE
    private val leftPadding=20
    private val rightPadding=20
    /**
     * Starts at 10, and the constructor adds the label and ruler height; onMeasure uses it for the
     * minimum height.
     */
    private var contentHeight=10
    private val bottomPadding=10
    private var startX=20
    private var endX=420
    private var bigValue=100
    private var smallValue=0
    private var unit:String?=" "
    /**
     * Number of ruler intervals wanted across the value range, read from the equal attribute.
     */
    private var ruleStep=20
    private var ruleUnit:String?=" "
    private var ruleTextSize=20
    private var ruleLineHeight=20
    private var lineHeight=0
    private var textColor=0
    private var textSize=0
    private var lowBitmap:Bitmap?=null
    private var highBitmap:Bitmap?=null
    private var imageWidth=0
    private var imageHeight=0
    private var hasRule:Boolean=false
    private var thumbHeight=0
    private var thumbWidth=0
    /**
     * Pixel x of each thumb's centre; leftValue and rightValue hold the same positions in value
     * units.
     */
    private var leftX=0
    private var rightX=0
    private var leftValue=0f
    private var rightValue=0f
    fun interface OnRangeListener {
        fun onRange(leftValue:Float, rightValue:Float)
    }

    /**
     * Rounds dp times density to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5 + 0.5,
     * which truncates to 28.
     */
    private fun dpToPx(context: Context, dp:Float):Int{
        val scale = context.resources.displayMetrics.density
        return (dp*scale + 0.5f).toInt()
    }
    init {
        // Only attributes set on the view are visited through indexCount and getIndex, so absent
        // attributes keep the field initializers above.
        val typedArray = context.theme.obtainStyledAttributes(attrs,R.styleable.DoubleSlideSeekBar,0,0)
        val count = typedArray.indexCount
        for ( a in 0 until count){
            val index = typedArray.getIndex(a)
            when(index){
                R.styleable.DoubleSlideSeekBar_inColor -> {inColor = typedArray.getColor(index,Color.BLACK)}
                R.styleable.DoubleSlideSeekBar_lineHeight -> {lineHeight = typedArray.getDimension(index,dpToPx(context,10f).toFloat()).toInt()}
                R.styleable.DoubleSlideSeekBar_outColor -> {outColor = typedArray.getColor(index,Color.YELLOW)}
                R.styleable.DoubleSlideSeekBar_textColor -> {textColor = typedArray.getColor(index,Color.BLUE)}
                R.styleable.DoubleSlideSeekBar_textSize -> {textSize = typedArray.getDimensionPixelSize(index,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16f,resources.displayMetrics).toInt())}
                R.styleable.DoubleSlideSeekBar_imageLow -> {lowBitmap = BitmapFactory.decodeResource(resources,typedArray.getResourceId(index,0))}
                R.styleable.DoubleSlideSeekBar_imageBig -> {highBitmap = BitmapFactory.decodeResource(resources,typedArray.getResourceId(index,0))}
                R.styleable.DoubleSlideSeekBar_imageheight -> {imageHeight = typedArray.getDimension(index,dpToPx(context,20f).toFloat()).toInt()}
                R.styleable.DoubleSlideSeekBar_imagewidth -> {imageWidth = typedArray.getDimension(index,dpToPx(context,20f).toFloat()).toInt()}
                R.styleable.DoubleSlideSeekBar_hasRule ->{hasRule = typedArray.getBoolean(index,false)}
                R.styleable.DoubleSlideSeekBar_ruleColor ->{ruleColor = typedArray.getColor(index,Color.BLUE)}
                R.styleable.DoubleSlideSeekBar_ruleTextColor ->{ruleTextColor = typedArray.getColor(index,Color.BLUE)}
                R.styleable.DoubleSlideSeekBar_unit ->{unit = typedArray.getString(index)}
                R.styleable.DoubleSlideSeekBar_equal ->{ruleStep = typedArray.getInt(index,10)}
                R.styleable.DoubleSlideSeekBar_ruleUnit ->{ruleUnit = typedArray.getString(index)}
                R.styleable.DoubleSlideSeekBar_ruleTextSize ->{ruleTextSize = typedArray.getDimensionPixelSize(index,TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,16f,resources.displayMetrics).toInt())}
                R.styleable.DoubleSlideSeekBar_ruleLineHeight ->{ruleLineHeight = typedArray.getDimension(index,dpToPx(context,10f).toFloat()).toInt()}
                R.styleable.DoubleSlideSeekBar_bigValue -> {bigValue = typedArray.getInteger(index,100)}
                R.styleable.DoubleSlideSeekBar_smallValue -> {smallValue = typedArray.getInteger(index,100)}
            }
        }
        typedArray.recycle()
        // Without a configured image, each thumb falls back to one drawable, so both bitmaps are
        // non-null for the !! uses below.
        if (lowBitmap==null){
            lowBitmap = BitmapFactory.decodeResource(resources,R.drawable.ic_title_template_y_0_0)
        }
        if (highBitmap==null){
            highBitmap = BitmapFactory.decodeResource(resources,R.drawable.ic_title_template_y_0_0)
        }
        thumbHeight = lowBitmap!!.height
        thumbWidth = lowBitmap!!.width
        // A zero image size leaves that axis unscaled; e.g. a 40 px wide bitmap with imagewidth 60
        // px gets scaleWidth 1.5.
        val scaleWidth = if (imageWidth>0) imageWidth.toFloat()/thumbWidth else 1f
        val scaleHeight = if (imageHeight>0) imageHeight.toFloat()/thumbHeight else 1f
        val matrix = Matrix()
        matrix.postScale(scaleWidth,scaleHeight)
        lowBitmap = Bitmap.createBitmap(lowBitmap!!,0,0,thumbWidth,thumbHeight,matrix,true)
        // highBitmap is cut to lowBitmap's raw size before scaling, and createBitmap throws if
        // highBitmap is smaller than that.
        highBitmap = Bitmap.createBitmap(highBitmap!!,0,0,thumbWidth,thumbHeight,matrix,true)
        // Thumb size is read again after scaling; layout, hit testing and drawing all use the
        // scaled size.
        thumbHeight = lowBitmap?.height!!
        thumbWidth = lowBitmap?.width!!
        leftX = startX
        rightX =endX
        // The selection starts as the full range from smallValue to bigValue.
        leftValue = smallValue.toFloat()
        rightValue = bigValue.toFloat()
        // With a ruler, the space above the track must fit the value text or the tick plus its
        // label, whichever is taller.
        contentHeight+=if (hasRule)max(textSize,ruleLineHeight+ruleTextSize) else textSize
    }

    private fun notifyRangeChanged(){
        // Linear pixel-to-value map: with startX 30, rangeWidth 400 and range 0..100, leftX 130
        // gives (130-30)*100/400 + 0 = 25.
        leftValue = (leftX.toFloat() -startX)*(bigValue-smallValue)/rangeWidth + smallValue
        rightValue = (rightX.toFloat() - startX)*(bigValue - smallValue)/rangeWidth + smallValue
        rangeListener?.onRange(leftValue,rightValue)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The track runs through the thumbs' centres, which sit bottomPadding above the view's
        // bottom; labels go 10 px above the thumb tops.
        lineY = height-bottomPadding-thumbHeight/2
        textY = lineY-thumbHeight/2-10
        // 绘制刻度线
        if (hasRule){
            if (rulePaint==null){
                rulePaint = Paint()
            }
            rulePaint!!.strokeWidth=1f
            rulePaint!!.textSize = ruleTextSize.toFloat()
            rulePaint!!.textAlign = Paint.Align.CENTER
            rulePaint!!.isAntiAlias = true
            // Ticks advance by (bigValue-smallValue)/ruleStep in integer division, at least 1:
            // 0..100 with ruleStep 20 draws 21 ticks every 5 units, while ruleStep 30 gives a step
            // of 3 and a last tick at 99.
            var ruleScale = smallValue
            while (ruleScale<=bigValue){
                // The multiplication happens before the integer division, so each tick x is
                // truncated to a whole pixel.
                val ruleX = startX + (ruleScale-smallValue)*rangeWidth/(bigValue-smallValue)
                val ruleY = lineY-ruleLineHeight
                rulePaint!!.color = ruleColor
                canvas.drawLine(ruleX.toFloat(),lineY.toFloat(),ruleX.toFloat(),ruleY.toFloat(),rulePaint!!)
                rulePaint!!.color = ruleTextColor
                // Each label is centred on its tick, with its baseline at the tick's upper end.
                canvas.drawText(ruleScale.toString()+ruleUnit,ruleX.toFloat(),ruleY.toFloat(),rulePaint!!)
                ruleScale += max(1, (bigValue-smallValue)/ruleStep)
            }
        }
        // 绘制两端值线
        if (linePaint==null){
            linePaint = Paint()
        }
        linePaint!!.isAntiAlias=true
        linePaint!!.strokeWidth = lineHeight.toFloat()
        linePaint!!.color = inColor
        linePaint!!.strokeCap = Paint.Cap.ROUND
        // The selected segment between the thumbs uses inColor and the two outer segments use
        // outColor; round caps extend each end by half the stroke width.
        canvas.drawLine(leftX.toFloat(),lineY.toFloat(),rightX.toFloat(),lineY.toFloat(),linePaint!!)
        linePaint!!.color = outColor
        linePaint!!.strokeCap = Paint.Cap.ROUND
        canvas.drawLine(startX.toFloat(),lineY.toFloat(),leftX.toFloat(),lineY.toFloat(),linePaint!!)
        canvas.drawLine(rightX.toFloat(),lineY.toFloat(),endX.toFloat(),lineY.toFloat(),linePaint!!)

        // 绘制图片
        if (bitmapPaint==null){
            bitmapPaint = Paint()
        }
        // Both bitmaps are centred on their thumb x and on the track line.
        canvas.drawBitmap(lowBitmap!!,(leftX-thumbWidth/2).toFloat(),(lineY-thumbHeight/2).toFloat(),bitmapPaint)
        canvas.drawBitmap(highBitmap!!,(rightX-thumbWidth/2).toFloat(),(lineY-thumbHeight/2).toFloat(),bitmapPaint)

        // 绘制文本
        if (textPaint==null){
        textPaint = Paint()
        }
        textPaint!!.color = textColor
        textPaint!!.textSize = textSize.toFloat()
        textPaint!!.isAntiAlias= true
        // unit is appended after formatting, so it is drawn as plain text.
        // Values are rounded to whole numbers, and text starts at the thumb's left edge.
        var value="%.0f"
        canvas.drawText(String.format(value,leftValue)+unit,(leftX - thumbWidth/2).toFloat(),textY.toFloat(),textPaint!!)
        canvas.drawText(String.format(value,rightValue)+unit,(rightX- thumbWidth/2).toFloat(),textY.toFloat(),textPaint!!)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // EXACTLY widths below two thumbs plus padding are enlarged. AT_MOST is capped at
        // that minimum, and UNSPECIFIED takes it.
        val width = if (widthMode==MeasureSpec.EXACTLY) max(widthSize, leftPadding+rightPadding+thumbWidth*2) else if (widthMode==MeasureSpec.AT_MOST) min(widthSize, leftPadding+rightPadding+thumbWidth*2) else leftPadding+rightPadding+thumbWidth*2
        // Half a thumb is kept inside each padding so a thumb at either end still fits; e.g. width
        // 500 and thumbWidth 40 give rangeWidth 420, startX 40 and endX 460.
        rangeWidth = width-leftPadding-rightPadding-thumbWidth
        endX = leftPadding + rangeWidth + thumbWidth/2
        startX = leftPadding + thumbWidth/2
        // Every measure pass places both thumbs at the positions of leftValue and rightValue,
        // which are not recomputed here.
        rightX = startX + ((rightValue-smallValue)*rangeWidth/(bigValue-smallValue)).toInt()
        leftX = startX + ((leftValue-smallValue)*rangeWidth/(bigValue-smallValue)).toInt()
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Height follows the same three-mode rule, with contentHeight + bottomPadding +
        // thumbHeight + 10 as the minimum.
        val height = if (heightMode==MeasureSpec.EXACTLY) max(heightSize,contentHeight+bottomPadding+thumbHeight+10) else if (heightMode==MeasureSpec.AT_MOST) min(heightSize,contentHeight+bottomPadding+thumbHeight+10) else contentHeight+bottomPadding+thumbHeight+10
        setMeasuredDimension(width,height)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The result of super.onTouchEvent is ignored; returning true always keeps later events of
        // the gesture coming to this view.
        super.onTouchEvent(event)
        val touchX = event.x
        val touchY = event.y
        when(event.action){
            MotionEvent.ACTION_DOWN->{
                // A press is on a thumb when it is within half the thumb size of the thumb's
                // centre on both axes; where both thumbs qualify, the left one wins.
                val yInRange = abs(touchY-lineY)<thumbHeight/2
                val leftInRange = abs(touchX-leftX)<thumbWidth/2
                val rightInRange = abs(touchX-rightX)<thumbWidth/2
                if (yInRange&&leftInRange){
                    leftDragging=true
                }else if (yInRange&&rightInRange){
                    rightDragging=true
                }
                else if (touchX >= startX && touchX <= leftX - thumbWidth/2 &&yInRange) {
                    // 点击在左侧轨道上，移动左端点位置
                    leftX = touchX.toInt()
                    // A tap on an outer track segment moves that thumb to the tap point without
                    // starting a drag.
                    notifyRangeChanged()
                    postInvalidate()
                }
                else if (touchX <= endX&&touchX>= rightX+thumbWidth/2&&yInRange){
                    // The right thumb behaves the same way for taps between its right edge and
                    // endX.
                    rightX = touchX.toInt()
                    notifyRangeChanged()
                    postInvalidate()
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL->{
                // Releasing or cancelling ends both drags; the values stay as last notified.
                leftDragging=false
                rightDragging=false
            }
            MotionEvent.ACTION_MOVE->{
                if (leftDragging){
                    // The left thumb follows only while it stays at least one thumb width left of
                    // rightX, so the thumbs never overlap; moves up to half a thumb past startX
                    // are clamped to startX, and moves farther out are ignored.
                    if (touchX<= rightX-thumbWidth&&touchX>= startX-thumbWidth/2){
                        leftX = touchX.toInt()
                        if (leftX<startX){
                            leftX = startX
                        }
                        notifyRangeChanged()
                        postInvalidate()
                    }
                }else if(rightDragging){
                    // The right thumb mirrors the left one: at least one thumb width right of
                    // leftX, and clamped to endX within half a thumb beyond it.
                    if (touchX>= leftX+thumbWidth&&touchX<= endX+thumbWidth/2){
                        rightX = touchX.toInt()
                        if (rightX>endX){
                            rightX = endX
                        }
                        notifyRangeChanged()
                        postInvalidate()
                    }
                }
            }
        }
        return  true

    }

    /**
     * Only one listener is kept, and it is called only from notifyRangeChanged, which runs only on
     * touch input, not on layout.
     */
    fun setOnRangeListener(listener: OnRangeListener){
        this.rangeListener=listener
    }

}
