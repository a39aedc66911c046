/*
 * Writes the cropping fragment's current bitmap as a PNG at full quality into a Pictures folder
 * under the app cache. It returns the absolute path, or null when compression reports failure or
 * an IOException occurs.
 */
package com.image.processing.module.image_segmentation

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

suspend fun SaveBitmapToFile(fragment: CroppingFragment): String? {
    val context = fragment.requireContext()
    // This throws if no bitmap has been posted yet.
    val bitmap = fragment.viewModel.bitmapLiveData.value!!
    val path = context.cacheDir.toString() + "/Pictures/"
    val dir = File(path)
    if (!dir.exists()) {
        dir.mkdir()
    }
    // The current millisecond count makes the name, as in IMG_<millis>.png.
    val file = File(dir.path + File.separator + "IMG_" + System.currentTimeMillis() + ".png")
    val filename = file.absolutePath

    var savedImagePath: String? = null
    try {
        FileOutputStream(filename).use { out ->
        val isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
        out.flush()
        out.close()
        if (isSave) {
            savedImagePath = file.absolutePath
        }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return savedImagePath
}
