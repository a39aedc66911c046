package com.image.processing.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

public final class TextWatermark {
    public static Activity activity;
    public static TextWatermark instance = null;
    public FrameLayout container = null;
    public String text = "";
    public int textColor = -1364283730;
    public float textSize = 18.0f;
    public final float rotation;

    public TextWatermark() {
        this.rotation = -25.0f;
    }

    /**
     * Tiles the text at an angle across the whole drawable.
     */
    public final class TiledTextDrawable extends Drawable {
        public final Paint paint = new Paint();
        public String text;
        public int textColor;
        public float textSize;
        public float rotation;

        @Override
        public final void draw(Canvas canvas) {
            // Uses right and bottom as the size, so the bounds are expected to start at 0,0.
            int width = getBounds().right;
            int height = getBounds().bottom;
            // The diagonal lets the rotated rows still cover the corners. A 300x400 area gives
            // 500.
            int round = (int) Math.sqrt((height * height) + (width * width));
            Paint paint = this.paint;
            paint.setColor(this.textColor);
            // Converts sp to px and rounds: 18 sp at scaledDensity 2 gives 36 px. Reads the static
            // activity, which must be set before drawing.
            paint.setTextSize((int) (this.textSize * TextWatermark.activity.getResources().getDisplayMetrics().scaledDensity + 0.5f));
            paint.setAntiAlias(true);
            float f = paint.measureText(this.text);
            canvas.drawColor(0);
            canvas.save();
            canvas.rotate(this.rotation);
            int i = 0;
            // Rows are one tenth of the diagonal apart, so 500 gives a 50 px step.
            int i2 = round / 10;
            // A zero step would never advance the loops below.
            if (i2 <= 0 || f <= 0.0f) {
                canvas.restore();
                return;
            }
            // Tile the text in rows, shifting every other row by one text width.
            for (int i3 = i2; i3 <= round; i3 += i2) {
                int i4 = i + 1;
                // Rows start one width off the left edge. Copies leave a one-text-width gap, which
                // odd rows fill.
                for (float f2 = (-width) + ((i % 2) * f); f2 < width; f2 += f * 2.0f) {
                    canvas.drawText(this.text, f2, i3, paint);
                }
                i = i4;
            }
            canvas.restore();
        }

        @Override
        public final void setAlpha(@IntRange(from = 0, to = 255) int i) {
        }

        @Override
        public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public final int getOpacity() {
            // -3 is PixelFormat.TRANSLUCENT.
            return -3;
        }
    }
}
