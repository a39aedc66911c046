/*
 * Draws the crop box over the drawable's bounds on every draw: a thin frame around the whole
 * rectangle, then eight thicker lines, two running inward along the edges from each corner. The
 * two paints are set up once in the constructor and share alpha and color filter. handleSize is
 * converted from dp to pixels on each draw, so a new value shows on the next draw.
 */
package crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The crop box of CropImageView: a white frame with a corner handle of handleSize dp at each
 * corner, drawn over its bounds.
 */
public class CropOverlayDrawable extends Drawable {
    /**
     * Used for the display density in every dp conversion.
     */
    public final Context context;
    /** Size of a corner handle (and of its touch area) in dp. */
    public int handleSize = 20;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayDrawable(Context context) {
        this.context = context;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xFFFFFFFF);
        // A 1 dp frame against 3 dp handle strokes makes the corners stand out from the frame.
        framePaint.setStrokeWidth(dpToPx(context, 1));
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(0xFFFFFFFF);
        handlePaint.setStrokeWidth(dpToPx(context, 3));
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: at density 1.5, 3 dp is 4.5 + 0.5 = 5.0, giving 5; at
        // density 2.75, 3 dp is 8.25 + 0.5 = 8.75, cut to 8.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        canvas.drawRect(r, framePaint);
        // Example: the default 20 dp at density 3 gives 60 px lines from each corner.
        int h = dpToPx(context, handleSize);
        // two strokes along the edges from each corner
        canvas.drawLine(r.left, r.top, r.left + h, r.top, handlePaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + h, handlePaint);
        canvas.drawLine(r.right, r.top, r.right - h, r.top, handlePaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + h, handlePaint);
        canvas.drawLine(r.left, r.bottom, r.left + h, r.bottom, handlePaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - h, handlePaint);
        canvas.drawLine(r.right, r.bottom, r.right - h, r.bottom, handlePaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - h, handlePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Frame and handles get the same alpha and filter so they change together.
        framePaint.setAlpha(alpha);
        handlePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        framePaint.setColorFilter(colorFilter);
        handlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Translucent because only strokes are painted and the rest of the bounds is left
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
