/*
 * Hands the fragment's current bitmap to ImageSaver with a "Pictures" folder and a
 * millisecond-timestamp name, and returns the Uri it produces.
 */
package com.image.processing.module.image_segmentation

import android.net.Uri

import com.welsalia.base.util.ImageSaver

suspend fun SaveCurrentBitmap(fragment: CroppingFragment): Uri? {
    val bitmap = fragment.viewModel.bitmapLiveData.value!!
    val context = fragment.requireContext()
    return ImageSaver.saveImage(
        bitmap,
        context,
        "Pictures",
        System.currentTimeMillis().toString()
    )
}
