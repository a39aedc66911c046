package media

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File

/** Helpers for writing pictures into the shared media store. */
object ImageStoreHelper {

    /** The shared folder pictures are saved under. */
    val rootDir: String = Environment.DIRECTORY_DCIM

    /** The media-store entry of the image stored at this absolute path, or null. */
    @Suppress("DEPRECATION")
    fun findImageUri(resolver: ContentResolver, absolutePath: String): Uri? =
        resolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media._ID),
            "${MediaStore.Images.Media.DATA} = ?", arrayOf(absolutePath), null
        )?.use { cursor ->
            if (cursor.moveToFirst()) ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0)) else null
        }

    /** The format that matches the file name's extension; JPEG when it is none of PNG and WEBP. */
    @Suppress("DEPRECATION")
    fun compressFormat(filename: String): Bitmap.CompressFormat = when (filename.substringAfterLast('.', "").lowercase()) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }

    /** Makes a written entry visible: clears IS_PENDING (Android 10+) or scans the file. */
    fun publish(uri: Uri, context: Context, resolver: ContentResolver, finalFile: File?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            resolver.update(uri, ContentValues().apply { put(MediaStore.Images.Media.IS_PENDING, 0) }, null, null)
        } else if (finalFile != null) {
            MediaScannerConnection.scanFile(context, arrayOf(finalFile.absolutePath), null, null)
        }
    }
}
