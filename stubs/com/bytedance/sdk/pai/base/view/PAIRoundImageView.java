// Stand-in for the PAI AI SDK (com.bytedance.sdk.pai), which no registry here serves: only the
// members the app calls.
package com.bytedance.sdk.pai.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image with a border of borderWidth px in the border colour. */
public class PAIRoundImageView extends AppCompatImageView {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int borderWidth;

    public PAIRoundImageView(Context context) {
        this(context, null);
    }

    public PAIRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            canvas.drawRect(half, half, getWidth() - half, getHeight() - half, borderPaint);
        }
    }
}
