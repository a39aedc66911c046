/*
 * Renders the fragment's image view to a bitmap, writes it into the shared image collection
 * through MediaStore and then shows a toast. On Android 10 and later it inserts a pending row with
 * a relative path and lets MediaStore place the file. On older versions it creates the directory,
 * picks a name no stored image uses and inserts a row with an absolute DATA path. The bitmap is
 * compressed into the row's output stream, and ImageStoreHelper.publish receives the uri together
 * with the file, which is null on newer versions.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import media.ImageStoreHelper
import toast.ToastHelper
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import com.quaravia.aicameraxiuxiu.R
import com.rainy.utils.ContextHolder
import java.io.File
import java.io.FileNotFoundException

class SaveImageAction(
    private val fragment: FilterListFragment
) : Function0<Unit> {

    override fun invoke() {
        // Only this folder's name is used below, as the subdirectory under rootDir.
        val folder = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            fragment.requireContext().getString(R.string.app_name)
        )

        val bitmap = fragment.viewModel.createBitmapFromView(
            fragment.binding.imgView
        )
        // A millisecond timestamp name; the ".jpg" ending makes the when below resolve to
        // image/jpeg.
        val filename = "${System.currentTimeMillis()}.jpg"
        val relativeSubDir = folder.name
        val rootDir = ImageStoreHelper.rootDir
        val resolver = ContextHolder.context.contentResolver
        val values = ContentValues()
        val lowerName = filename.lowercase()
        val mimeType = when {
            lowerName.endsWith(".png") -> "image/png"
            lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg") -> "image/jpeg"
            lowerName.endsWith(".webp") -> "image/webp"
            lowerName.endsWith(".gif") -> "image/gif"
            else -> null
        }
        if (mimeType != null) {
            values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        }
        // MediaStore date columns hold seconds, so milliseconds are divided by 1000.
        val nowSeconds = System.currentTimeMillis() / 1000
        values.put(MediaStore.Images.Media.DATE_ADDED, nowSeconds)
        values.put(MediaStore.Images.Media.DATE_MODIFIED, nowSeconds)
        // Assigned exactly once on each branch of the run block, which Kotlin requires for a val
        // declared without a value.
        val finalFile: File?
        val uri =
            run {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // Gives "rootDir/appName", the folder relative to the volume root, which
                    // MediaStore creates itself.
                    val relativePath =
                        relativeSubDir?.let { "$rootDir/$it" }
                            ?: rootDir

                    values.apply {
                        put(MediaStore.Images.Media.DISPLAY_NAME, filename)
                        put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
                        // A pending row is hidden from other apps while its IS_PENDING value is 1.
                        put(MediaStore.Images.Media.IS_PENDING, 1)
                    }

                    finalFile = null
                    // If insert returns null, the write below is skipped.
                    resolver.insert(
                        MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                        values
                    )
                } else {
                    val dir = Environment.getExternalStoragePublicDirectory(
                        rootDir
                    ).let { root ->
                        if (relativeSubDir != null) File(root, relativeSubDir) else root
                    }

                    // If the directory cannot be created, no row is inserted and the uri is null.
                    if (!dir.exists() && !dir.mkdirs()) {
                        finalFile = null
                        null
                    } else {
                        // Append (1), (2), ... until no existing image has the same path
                        var targetFile = File(dir, filename)
                        val baseName = targetFile.nameWithoutExtension
                        val ext = targetFile.extension
                        var index = 1
                        // If "123.jpg" is already stored, "123(1).jpg" is tried next, then
                        // "123(2).jpg", each checked by absolute path through findImageUri.
                        while (ImageStoreHelper.findImageUri(resolver, targetFile.absolutePath) != null) {
                            targetFile = File(dir, "$baseName($index).$ext")
                            index++
                        }

                        values.apply {
                            put(MediaStore.Images.Media.DISPLAY_NAME, targetFile.name)
                            // On these versions DATA holds the absolute path of the file behind
                            // the row.
                            put(MediaStore.Images.Media.DATA, targetFile.absolutePath)
                        }

                        finalFile = targetFile
                        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                    }
                }
            }

        if (uri != null) {
            try {
                // A FileNotFoundException becomes null, so use is skipped; other exceptions still
                // propagate.
                resolver.openOutputStream(uri)
            } catch (e: FileNotFoundException) {
                null
            }?.use { outputStream ->
                bitmap.compress(ImageStoreHelper.compressFormat(filename), 75, outputStream)
                ImageStoreHelper.publish(uri, ContextHolder.context, resolver, finalFile)
            }
        }

        ToastHelper.showToast(fragment, "图片已保存至相册")
    }
}
