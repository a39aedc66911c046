package decode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

/** A drawable handed to Glide as it is (DrawableDecoder): not owned, so never recycled. */
public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable>
        implements Resource<Drawable> {

    public DrawableResource(Drawable drawable) {
        super(drawable);
    }

    @NonNull
    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    /** Four bytes per pixel of its intrinsic size, at least 1. */
    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
