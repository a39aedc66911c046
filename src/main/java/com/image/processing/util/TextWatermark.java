/*
 * Keeps watermark settings in fields and draws text as rotated, repeated rows across a drawable's
 * bounds. The inner drawable uses its own text, colour, size and rotation fields, so they must be
 * filled before it draws. The static activity must also be set, because draw reads its display
 * metrics to size the text.
 */
package com.image.processing.util;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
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

    public final class TiledTextDrawable extends Drawable {
        public final Paint paint = new Paint();
        public String text;
        public int textColor;
        public float textSize;
        public float rotation;

        @Override
        public final void draw(Canvas canvas) {
            int width = getBounds().right;
            int height = getBounds().bottom;
            // Rows are spaced a tenth of the bounds' diagonal: 300×400 bounds give diagonal 500
            // and step 50, so rows sit at y 50 through 500.
            int diagonal = (int) Math.sqrt((height * height) + (width * width));
            Paint paint = this.paint;
            paint.setColor(this.textColor);
            // textSize is in sp: 18 at scaledDensity 3 gives (int) 54.5 = 54 px.
            paint.setTextSize((int) (this.textSize * TextWatermark.activity.getResources().getDisplayMetrics().scaledDensity + 0.5f));
            paint.setAntiAlias(true);
            float textWidth = paint.measureText(this.text);
            canvas.drawColor(Color.TRANSPARENT);
            canvas.save();
            canvas.rotate(this.rotation);
            int row = 0;
            int step = diagonal / 10;
            // A zero step would never advance the loops below.
            if (step <= 0 || textWidth <= 0.0f) {
                canvas.restore();
                return;
            }
            // Tile the text in rows, shifting every other row by one text width.
            for (int y = step; y <= diagonal; y += step) {
                int nextRow = row + 1;
                // Each row starts one view width left of the origin and repeats every two text
                // widths; odd rows start one text width later, so the copies alternate like
                // bricks.
                for (float x = (-width) + ((row % 2) * textWidth); x < width; x += textWidth * 2.0f) {
                    canvas.drawText(this.text, x, y, paint);
                }
                row = nextRow;
            }
            canvas.restore();
        }

        @Override
        public final void setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        }

        @Override
        public final void setColorFilter(@Nullable ColorFilter colorFilter) {
        }

        @Override
        public final int getOpacity() {
            // TRANSLUCENT marks the drawable as possibly partly transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
