/*
 * Hands the bitmap to BitmapSaver. requireContext throws IllegalStateException if the fragment is
 * detached.
 */
package com.image.processing.module.image_watermark

import android.graphics.Bitmap
import com.image.processing.util.BitmapSaver

suspend fun saveToGalleryCoroutine(bitmap: Bitmap, fragment: BeautifyPictureFragment) =
    BitmapSaver.saveBitmap(fragment.requireContext(), bitmap)
