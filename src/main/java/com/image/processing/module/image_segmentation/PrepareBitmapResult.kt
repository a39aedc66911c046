/*
 * Saves the cropping fragment's current bitmap through BitmapSaver and returns whatever path
 * BitmapSaver gives back.
 */
package com.image.processing.module.image_segmentation

import com.image.processing.util.BitmapSaver

suspend fun PrepareBitmapResult(fragment: CroppingFragment): String? {
    val context = fragment.requireContext()
    val bitmap = fragment.viewModel.bitmapLiveData.value
    return BitmapSaver.saveBitmap(context, bitmap)
}
