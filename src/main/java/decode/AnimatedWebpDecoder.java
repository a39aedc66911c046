/*
 * Decodes animated WebP data into an AnimatedImageDrawable wrapped as a Glide Resource, on Android
 * P and later. Two ResourceDecoder adapters accept either ByteBuffer or InputStream sources. Each
 * adapter's handles check asks the shared header parser list whether the data is ANIMATED_WEBP.
 * Its decode then passes an ImageDecoder.Source to the common static decode. The stream adapter
 * first reads the whole stream into a ByteBuffer, and its type check borrows buffers from the
 * shared array pool. The resulting resource derives its byte size from the drawable's intrinsic
 * dimensions and stops the animation on recycle.
 */
package decode;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;
import com.bumptech.glide.util.ByteBufferUtil;

/**
 * 解码 android 9.0 及以上设备 animated webp 为 Drawable
 */
@RequiresApi(api = Build.VERSION_CODES.P)
public final class AnimatedWebpDecoder {
    /**
     * Stored as passed in, so both adapters consult the caller's parser list.
     */
    public final List<ImageHeaderParser> parsers;
    /**
     * Used only by the stream adapter's header check.
     */
    public final ArrayPool arrayPool;

    public AnimatedWebpDecoder(ArrayList parsers, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.arrayPool = arrayPool;
    }

    /**
     * Static, so the adapters' owner.decode calls use no instance state; any decoding failure
     * surfaces as the IOException ImageDecoder throws.
     */
    public static AnimatedDrawableResource decode(@NonNull ImageDecoder.Source source,
                                        int width,
                                        int height,
                                        @NonNull Options options) throws IOException {
        // The header listener receives the requested width, height and options, so ImageDecoder can apply
        // them while it reads the header.
        Drawable drawable = ImageDecoder
                .decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));

        // Only an animated result is accepted; any other drawable type, such as one for a still
        // image, fails with IOException rather than becoming a resource.
        if (drawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) drawable);
        } else {
            throw new IOException("Received unexpected drawable type for animated webp, failing: "
                    + drawable);
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder owner;

        public ByteBufferDecoder(AnimatedWebpDecoder owner) {
            this.owner = owner;
        }

        @Override
        public final Resource decode(@NonNull Object source, int width, int height,
                                     @NonNull Options options) throws IOException {
            // The cast assumes only ByteBuffer data reaches this adapter; any other type throws
            // ClassCastException.
            ByteBuffer buffer = (ByteBuffer) source;
            return owner.decode(ImageDecoder.createSource(buffer), width, height, options);
        }

        @Override
        public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
            ByteBuffer buffer = (ByteBuffer) source;
            return ImageHeaderParserUtils.getType(owner.parsers, buffer) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    public static final class StreamDecoder implements ResourceDecoder {
        public final AnimatedWebpDecoder owner;

        public StreamDecoder(AnimatedWebpDecoder owner) {
            this.owner = owner;
        }

        @Override
        public final Resource decode(@NonNull Object source, int width, int height,
                                     @NonNull Options options) throws IOException {
            InputStream stream = (InputStream) source;
            // Reads the stream to its end into one ByteBuffer, so the whole file is held in memory
            // while it decodes.
            ByteBuffer result = ByteBufferUtil.fromStream(stream);
            return owner.decode(ImageDecoder.createSource(result), width, height, options);
        }

        @Override
        public final boolean handles(@NonNull Object source, @NonNull Options options) throws IOException {
            InputStream stream = (InputStream) source;
            // Unlike the ByteBuffer check, this one passes the array pool so the parser can borrow
            // a read buffer from it.
            return ImageHeaderParserUtils.getType(owner.parsers,
                    stream, owner.arrayPool) == ImageHeaderParser.ImageType.ANIMATED_WEBP;
        }
    }

    /**
     * get returns the wrapped drawable itself, and getResourceClass reports it as a plain
     * Drawable.
     */
    public static final class AnimatedDrawableResource implements Resource {
        public final AnimatedImageDrawable drawable;

        @Override
        @NonNull
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        @NonNull
        public final Object get() {
            return drawable;
        }

        @Override
        public final int getSize() {
            AnimatedImageDrawable current = drawable;

            int width = current.getIntrinsicWidth();
            int height = current.getIntrinsicHeight();
            // The config is fixed to ARGB_8888, so the switch below always takes the default
            // branch and yields 4 bytes per pixel.
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            // 按像素格式计算每像素字节数
            int bytesPerPixel;
            switch (config) {
                case ALPHA_8:
                    bytesPerPixel = 1;
                    break;
                case RGB_565:
                case ARGB_4444:
                    bytesPerPixel = 2;
                    break;
                case RGBA_F16:
                    bytesPerPixel = 8;
                    break;
                default:
                    bytesPerPixel = 4;
                    break;
            }
            // Doubles the pixel count before multiplying by bytes per pixel: a 100 by 50 drawable
            // gives 100 * 50 * 2 * 4 = 40000.
            int size = width * height * 2 * bytesPerPixel;

            return size;
        }

        @Override
        public final void recycle() {
            AnimatedImageDrawable current = drawable;
            // Stopping the animation and dropping its callbacks halts frame updates; nothing else
            // about the drawable is released here.
            current.stop();
            current.clearAnimationCallbacks();
        }

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }
    }
}
