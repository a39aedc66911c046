/*
 * A singleton implementing c whose methods build call chains on b_2, starting from the given
 * context. Methods a, e and f return without doing anything when fj.g(context) is false, while b
 * and c have no such check.
 */
package com.quaravia.aicameraxiuxiu.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.b_2
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.fj
import com.luck.picture.lib.photoview.PhotoView
import ua.c

object ImageLoaderImpl : c {
    override fun d(context: Context?, url: String?, imageView: ImageView?) {
    }

    override fun a(
        context: Context?,
        imageView: PhotoView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!fj.g(context)) return
        // context and imageView are force-unwrapped, so a null imageView throws once the fj.g
        // check has passed.
        b_2.c(context!!).f(context).l(url).k(maxWidth, maxHeight).A(imageView!!)
    }

    override fun f(context: Context?, url: String?, imageView: PhotoView?) {
        if (!fj.g(context)) return
        b_2.c(context!!).f(context).l(url)
            .A(imageView!!)
    }

    override fun c(context: Context?) {
        // There is no fj.g guard here, so a null context throws immediately.
        b_2.c(context!!).f(context).n()
    }

    override fun b(context: Context?) {
        b_2.c(context!!).f(context).m()
    }

    override fun e(context: Context?, url: String?, imageView: ImageView?) {
        if (!fj.g(context)) return
        val options = z2.i_2()
        // Unlike a, the size here is fixed at 200 by 200, and DownsampleStrategy.c is passed
        // together with options.
        b_2.c(context!!).f(context).l(url).k(200, 200).s(
            DownsampleStrategy.c,
            options
        ).A(imageView!!)
    }
}
