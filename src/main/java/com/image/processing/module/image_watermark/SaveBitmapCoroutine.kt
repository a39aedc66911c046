/*
 * Saves the bitmap through ImageSaver under "Pictures", named with the current epoch milliseconds,
 * and returns saveImage's result.
 */
package com.image.processing.module.image_watermark

import android.graphics.Bitmap

suspend fun saveBitmapCoroutine(
        bitmap: Bitmap,
        fragment: BeautifyPictureFragment
) =
    com.welsalia.base.util.ImageSaver.saveImage(
        bitmap,
        fragment.requireContext(),
        "Pictures",
        System.currentTimeMillis().toString()
    )
