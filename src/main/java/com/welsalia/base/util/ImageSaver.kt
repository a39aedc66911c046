package com.welsalia.base.util

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Saves pictures into the phone's shared album. */
object ImageSaver {
    /**
     * Writes bitmap as "<name>.png" into the shared folder dir (e.g. Pictures) through the media
     * store; returns its Uri, or null when it could not be written.
     */
    @Suppress("DEPRECATION")
    fun saveImage(bitmap: Bitmap, context: Context, dir: String, name: String): Uri? {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$name.png")
            put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, dir)
            } else {
                val folder = Environment.getExternalStoragePublicDirectory(dir).apply { mkdirs() }
                put(MediaStore.Images.Media.DATA, File(folder, "$name.png").absolutePath)
            }
        }
        val resolver = context.contentResolver
        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        val written = resolver.openOutputStream(uri)?.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) } ?: false
        if (!written) {
            resolver.delete(uri, null, null)
            return null
        }
        return uri
    }
}
