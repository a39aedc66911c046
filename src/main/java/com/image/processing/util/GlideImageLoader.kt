/*
 * Image engine for the picker that loads each kind of picture with Glide. Full images are capped
 * at the given size, album covers become 180-pixel rounded bitmaps, and grid cells 200-pixel
 * centre crops. Plain loads keep their natural size. Every load returns early when
 * ActivityCompatHelper.assertValidRequest rejects the context.
 */
package com.image.processing.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper

/**
 * description :Glide 加载引擎
 */
object GlideImageLoader : ImageEngine {
    override fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        maxWidth: Int,
        maxHeight: Int
    ) {
        // No Glide request starts for a rejected context; past this check the context and image
        // view are taken as non-null.
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context!!)
            .load(url)
            .override(maxWidth, maxHeight)
            .into(imageView!!)
    }

    /**
     * Unlike the loads, pause and resume do not check the context first.
     */
    override fun pauseRequests(context: Context?) {
        Glide.with(context!!).pauseRequests()
    }

    override fun resumeRequests(context: Context?) {
        Glide.with(context!!).resumeRequests()
    }

    override fun loadAlbumCover(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // The bitmap is scaled to 180 by 180, centre-cropped, then given corners rounded by 8,
        // with no animation.
        Glide.with(context!!)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .dontAnimate()
            .transform(CenterCrop(), RoundedCorners(8))
            .into(imageView!!)
    }

    override fun loadGridImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        // Grid cells are limited to 200 by 200 and centre-cropped to fill the cell.
        Glide.with(context!!)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .into(imageView!!)
    }

    override fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        if (!ActivityCompatHelper.assertValidRequest(context)) return
        Glide.with(context!!)
            .load(url)
            .into(imageView!!)
    }
}
