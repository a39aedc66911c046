/*
 * Applies photo-picker results as background images on the fragment. Each result is passed in turn
 * to setBackgroundImage, using compressPath when it is non-null and originalPath otherwise.
 */
package com.image.processing.module.image_watermark

import com.image.processing.data.bean.ImageBean
import com.image.processing.util.PhotoSelectorUtil.PhotoSelectorResult

class ImageListCallback(private val fragment: BeautifyPictureFragment) : (List<PhotoSelectorResult>) -> Unit {
    override fun invoke(list: List<PhotoSelectorResult>) {
        list.forEach { item ->
            fragment.setBackgroundImage(ImageBean(item.compressPath ?: item.originalPath))
        }
    }
}
