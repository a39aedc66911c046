/*
 * Shows a drawable centred in the view under a movable crop frame and cuts the framed part out as
 * a bitmap. onDraw lays out once while needsLayout is true: it fits the image to the view width
 * and sizes cropRect from cropWidth and cropHeight in dp, so the drawable and both sizes must be
 * set before the first draw. onTouchEvent picks a corner or the inside on press, resizes or moves
 * cropRect on drags and pushes it back inside the view on release. The overlay's bounds follow
 * cropRect and are the hit area for the handles.
 */
package com.image.processing.util.cropping;

import crop.CropOverlayDrawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropImageView extends View {
    public final Rect fitRect = new Rect();
    public final Rect drawRect = new Rect();
    /**
     * The crop frame in view pixels; touch handling edits it and getCropImage cuts it out.
     */
    public final Rect cropRect = new Rect();
    public Context context;
    public int cropHeight;
    public CropOverlayDrawable overlay;
    public float aspectRatio = 0.0f;
    /**
     * Set it true again to redo the layout on the next draw; that also resets the frame to its
     * centred start.
     */
    public boolean needsLayout = true;
    public float touchX = 0.0f;
    public float touchY = 0.0f;
    /**
     * Stays 1 while one pointer is down; the first multi-pointer event sets 2 and the next sets 3.
     * Drags act only in 1.
     */
    public int touchMode = 1;
    /**
     * 7 matches no drag case, so moves do nothing until a press picks a handle.
     */
    public int dragHandle = 7;
    public boolean touchInsideCrop = true;
    public int cropWidth;
    public Drawable drawable;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        try {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.overlay = new CropOverlayDrawable(context);
    }

    /**
     * Draws the view-sized image and cuts out cropRect. The scale is fitRect width over drawRect
     * width, which is 1 while both rects are equal. The drawable must be set and cropRect must lie
     * inside the view, or createBitmap throws. RGB_565 drops transparency. The view's rotation
     * (the rotate buttons) turns the result, so a rotated crop has its sides swapped.
     */
    public Bitmap getCropImage() {
        // Rendered at view size with the drawable bounded to drawRect, so the bitmap matches the
        // screen and cropRect's view coordinates index into it directly.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        this.drawable.draw(canvas);
        Matrix matrix = new Matrix();
        float scale = ((float) this.fitRect.width()) / ((float) this.drawRect.width());
        matrix.postScale(scale, scale);
        // the crop comes out turned as the view shows it
        matrix.postRotate(getRotation());
        Rect rect = this.cropRect;
        Bitmap croppedSource = Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), this.cropRect.height(), matrix, true);
        bitmap.recycle();
        return croppedSource;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Drawable drawable = this.drawable;
        if (drawable != null) {
            if (!(drawable.getIntrinsicWidth() == 0 || this.drawable.getIntrinsicHeight() == 0)) {
                if (this.needsLayout) {
                    // An 800×600 drawable, for example, gives 1.333; the ratio sets the image
                    // height from its width.
                    this.aspectRatio = ((float) this.drawable.getIntrinsicWidth()) / ((float) this.drawable.getIntrinsicHeight());
                    float density = this.context.getResources().getDisplayMetrics().density;
                    // Width is the intrinsic width taken as dp times density, capped at the view
                    // width: 800 at density 2 is 1600, so a 1080×1920 view gives 1080 wide, 810
                    // high, left 0, top 555.
                    int imageWidth = Math.min(getWidth(), (int) ((((float) this.drawable.getIntrinsicWidth()) * density) + 0.5f));
                    float imageWidthF = (float) imageWidth;
                    float ratio = this.aspectRatio;
                    // Height is not capped, so a tall image can overrun the view and get a
                    // negative top.
                    int imageHeight = (int) (imageWidthF / ratio);
                    int imageLeft = (getWidth() - imageWidth) / 2;
                    int imageTop = (getHeight() - imageHeight) / 2;
                    this.fitRect.set(imageLeft, imageTop, imageLeft + imageWidth, imageTop + imageHeight);
                    this.drawRect.set(this.fitRect);
                    float cropWidthF = (float) cropWidth;
                    float dencity = this.context.getResources().getDisplayMetrics().density;
                    // dp to pixels, rounded to nearest: 300 dp at density 3 is 900.
                    int modCropWidth = (int) ((cropWidthF * dencity) + 0.5f);
                    int modCropHeight = (int) ((((float) cropHeight) * this.context.getResources().getDisplayMetrics().density) + 0.5f);

                    // An oversize frame is scaled down keeping the dp ratio: 300×200 dp on a
                    // 720-wide view becomes 720×480.
                    if (modCropWidth > getWidth()) {
                        modCropWidth = getWidth();
                        modCropHeight = (cropHeight * modCropWidth) / cropWidth;
                    }

                    if (modCropHeight > getHeight()) {
                        modCropHeight = getHeight();
                        modCropWidth = (cropWidth * modCropHeight) / cropHeight;
                    }

                    int modCropX = (getWidth() - modCropWidth) / 2;
                    int modCropY = (getHeight() - modCropHeight) / 2;
                    this.cropRect.set(modCropX, modCropY, modCropX + modCropWidth, modCropY + modCropHeight);
                    this.needsLayout = false;
                }
                // Bounds are reapplied on every draw, so the overlay, and with it the handle hit
                // areas, tracks cropRect.
                this.drawable.setBounds(this.drawRect);
                this.overlay.setBounds(this.cropRect);
                this.drawable.draw(canvas);
                canvas.save();
                // DIFFERENCE leaves only the area outside cropRect paintable, so the colour covers
                // just the surroundings; restore lifts the clip before the overlay draws.
                canvas.clipRect(this.cropRect, Region.Op.DIFFERENCE);
                canvas.drawColor(Color.parseColor("#a0000000"));
                canvas.restore();
                this.overlay.draw(canvas);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getPointerCount() > 1) {
            switch (this.touchMode) {
                case 1:
                    this.touchMode = 2;
                    break;
                case 2:
                    this.touchMode = 3;
                    break;
            }
        } else {
            // On coming back to one pointer after several, the start point jumps to the remaining
            // finger, so the next move has no sudden delta.
            switch (this.touchMode) {
                case 2:
                case 3:
                    this.touchX = motionEvent.getX();
                    this.touchY = motionEvent.getY();
                    break;
            }
            this.touchMode = 1;
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchX = motionEvent.getX();
                this.touchY = motionEvent.getY();
                int x = (int) this.touchX;
                // Each corner is a square of handleSize dp inside the overlay's bounds; the tests
                // run in order, so on a frame smaller than two handles the first matching corner
                // wins.
                int y = (int) this.touchY;
                // Corners: 1 top-left, 2 top-right, 3 bottom-left, 4 bottom-right; 5 inside, 6 outside.
                if (this.overlay.getBounds().left <= x && x < CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) + this.overlay.getBounds().left && this.overlay.getBounds().top <= y && y < CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) + this.overlay.getBounds().top) {
                    this.dragHandle = 1;
                } else if (this.overlay.getBounds().right - CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) <= x && x < this.overlay.getBounds().right && this.overlay.getBounds().top <= y && y < CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) + this.overlay.getBounds().top) {
                    this.dragHandle = 2;
                } else if (this.overlay.getBounds().left <= x && x < CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) + this.overlay.getBounds().left && this.overlay.getBounds().bottom - CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) <= y && y < this.overlay.getBounds().bottom) {
                    this.dragHandle = 3;
                } else if (this.overlay.getBounds().right - CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) <= x && x < this.overlay.getBounds().right && this.overlay.getBounds().bottom - CropOverlayDrawable.dpToPx(this.overlay.context, this.overlay.handleSize) <= y && y < this.overlay.getBounds().bottom) {
                    this.dragHandle = 4;
                } else if (this.overlay.getBounds().contains(x, y)) {
                    this.dragHandle = 5;
                } else {
                    this.dragHandle = 6;
                }
                this.touchInsideCrop = this.cropRect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
                break;
            case MotionEvent.ACTION_UP:
                // On release the frame moves back inside the view at its current size; left -20,
                // for example, becomes 0. Right and bottom are checked last, so a frame wider than
                // the view ends flush right with a negative left.
                int left = this.cropRect.left;
                int top = this.cropRect.top;
                boolean moved = false;
                if (this.cropRect.left < 0) {
                    left = 0;
                    moved = true;
                }
                if (this.cropRect.top < 0) {
                    top = 0;
                    moved = true;
                }
                if (this.cropRect.right > getWidth()) {
                    left = getWidth() - this.cropRect.width();
                    moved = true;
                }
                if (this.cropRect.bottom > getHeight()) {
                    top = getHeight() - this.cropRect.height();
                    moved = true;
                }
                this.cropRect.offsetTo(left, top);
                if (moved) {
                    invalidate();
                    break;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (this.touchMode == 3) {
                    return true;
                }
                if (this.touchMode == 1) {
                    // The delta is taken from the last event and the reference point then
                    // advances, so each move applies only its own step: from x 100 to 112 a
                    // dragged edge shifts 12 px.
                    int dx = (int) (motionEvent.getX() - this.touchX);
                    int dy = (int) (motionEvent.getY() - this.touchY);
                    this.touchX = motionEvent.getX();
                    this.touchY = motionEvent.getY();
                    if (!(dx == 0 && dy == 0)) {
                        // Corners move their two edges independently, so the frame's ratio is not
                        // kept; the inside moves the whole frame only if the press began inside
                        // cropRect; 6 and 7 change nothing.
                        switch (this.dragHandle) {
                            case 1:
                                this.cropRect.set(this.cropRect.left + dx, this.cropRect.top + dy, this.cropRect.right, this.cropRect.bottom);
                                break;
                            case 2:
                                this.cropRect.set(this.cropRect.left, this.cropRect.top + dy, this.cropRect.right + dx, this.cropRect.bottom);
                                break;
                            case 3:
                                this.cropRect.set(this.cropRect.left + dx, this.cropRect.top, this.cropRect.right, this.cropRect.bottom + dy);
                                break;
                            case 4:
                                this.cropRect.set(this.cropRect.left, this.cropRect.top, this.cropRect.right + dx, this.cropRect.bottom + dy);
                                break;
                            case 5:
                                if (this.touchInsideCrop) {
                                    this.cropRect.offset(dx, dy);
                                }
                                break;
                        }
                        // Dragging an edge past its opposite leaves left > right or top > bottom;
                        // sort swaps them so width and height stay positive.
                        this.cropRect.sort();
                        invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Back to 7, so moves left over after a finger lifts don't resize the frame.
                this.dragHandle = 7;
                break;
        }
        // Every event is consumed, so the view keeps receiving the whole gesture.
        return true;
    }
}
