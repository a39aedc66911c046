// Stand-in for the DJX SDK's repackaged libraries (com.bytedance.sdk.djx), which no registry here
// serves: only the members the app calls.
package com.bytedance.sdk.djx.net.img;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.graphics.drawable.Drawable;

/** The SDK's image loader (a Picasso): here it loads through Glide. */
public final class PicassoAi {
    private final Context context;

    private PicassoAi(Context context) {
        this.context = context;
    }

    public static PicassoAi with(Context context) {
        return new PicassoAi(context);
    }

    public Request load(String uri) {
        return new Request(Glide.with(context).load(uri));
    }

    public static final class Request {
        private RequestBuilder<Drawable> builder;

        Request(RequestBuilder<Drawable> builder) {
            this.builder = builder;
        }

        public Request placeholder(int resId) {
            builder = builder.placeholder(resId);
            return this;
        }

        public void into(ImageView view) {
            builder.into(view);
        }
    }
}
