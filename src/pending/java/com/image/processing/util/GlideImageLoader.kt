package com.image.processing.util

import android.content.Context
import android.widget.ImageView
import bitmapcrop.CropTransform
import bitmapcrop.ShapeTransform
import com.bumptech.glide.b_2
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.google.android.gms.internal.mlkit_vision_text_bundled_common.fj
import com.luck.picture.lib.photoview.PhotoView
import engine.PictureImageLoader
import transformation.ChainedTransform

/**
 * description :Glide 加载引擎
 */
object GlideImageLoader : PictureImageLoader {
    /**
     * Each load returns early when the context check fails. After that check, a null context or
     * view throws.
     */
    override fun loadImage(
        context: Context?,
        imageView: PhotoView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        if (!fj.g(context)) return
        b_2.c(context!!)
            .f(context)
            .l(url)
            .k(maxWidth, maxHeight)
            .A(imageView!!)
    }

    /**
     * Pause and resume have no context check, so a null context throws.
     */
    override fun pauseRequests(context: Context?) {
        b_2.c(context!!).f(context).m()
    }

    override fun resumeRequests(context: Context?) {
        b_2.c(context!!).f(context).n()
    }

    override fun loadRoundedImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!fj.g(context)) return
        b_2.c(context!!).f(context)
            .g()
            .C(url)
            .k(180, 180)
            .q()
            .u(ChainedTransform(CropTransform(), ShapeTransform()), true)
            .A(imageView!!)
    }

    /**
     * Thumbnails always use a fixed 200 by 200 size, whatever the view size.
     */
    override fun loadThumbnail(context: Context?, url: String?, imageView: ImageView?) {
        if (!fj.g(context)) return
        b_2.c(context!!)
            .f(context)
            .l(url)
            .k(200, 200)
            .s(DownsampleStrategy.c, CropTransform())
            .A(imageView!!)
    }

    /**
     * No size or transform is given here, unlike the other load methods.
     */
    override fun loadPhotoView(context: Context?, url: String?, imageView: PhotoView?) {
        if (!fj.g(context)) return
        b_2.c(context!!)
            .f(context)
            .l(url)
            .A(imageView!!)
    }
}
