/*
 * Passes an already decoded Drawable through Glide's decoder chain unchanged, wrapping it in a
 * DrawableResource.
 */
package decode;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * 解码 Drawable
 */
public final class DrawableDecoder implements ResourceDecoder {
    public DrawableDecoder() {
    }

    @Nullable
    @Override
    public final Resource decode(@NonNull Object source, int width, int height,
                                 @NonNull Options options) throws IOException {
        Drawable drawable = (Drawable) source;
        // A null source yields null, which Glide reads as no result from this decoder.
        return drawable != null ? new DrawableResource(drawable)
                                : null;
    }

    @Override
    public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
        Drawable data = (Drawable) source;
        // Claims every source; a non-Drawable already fails the cast above with
        // ClassCastException.
        return true;
    }

}
