/*
 * Saves a bitmap into the public Pictures directory through ImageSaver and returns the resulting
 * Uri.
 */
package com.image.processing.module.image_splicing

import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import com.welsalia.base.util.ImageSaver

fun EditPuzzleFragment.SaveBitmapToAlbum(bitmap: Bitmap?): Uri? {
    // A null bitmap skips ImageSaver entirely, so the function returns null.
    val uri = bitmap?.let {
        ImageSaver.saveImage(
            bitmap,
            requireContext(),
            Environment.DIRECTORY_PICTURES,
            System.currentTimeMillis().toString()
        )
    }
    return uri
}
