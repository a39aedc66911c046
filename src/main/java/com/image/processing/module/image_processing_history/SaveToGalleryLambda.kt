/*
 * Copies the image on the current details page into DCIM, inside a folder named after the app. On
 * success it has the saved copy scanned, and on failure it logs the error.
 */
package com.image.processing.module.image_processing_history

import android.os.Environment
import com.image.processing.R
import java.io.File

class SaveToGalleryLambda(
    private val fragment: ImageProcessingHistoryDetailsFragment,
) : () -> Unit {
    override fun invoke() {
        val sourceFile = File(fragment.viewModel.photoAlbum[fragment.binding.viewPager2.currentItem].filePath)
        val model = fragment.viewModel
        val context = fragment.requireContext()
        // 保存到 DCIM/应用名 目录下, 以时间戳命名
        val saveDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            context.getString(R.string.app_name)
        )
        // Keeps the source extension, so "a.png" saves as "<millis>.png"; a name with no dot
        // yields the whole name.
        val extension = sourceFile.name.substringAfterLast(".")
        if (!saveDir.exists()) {
            saveDir.mkdirs()
        }
        // A fresh millisecond name keeps the copy from clashing with earlier saves.
        val targetFile = File(saveDir, "${System.currentTimeMillis()}.$extension")
        val task = model.execute {
            sourceFile.copyRecursively(targetFile)
        }
        task.onSuccess(
            ScanSavedFileAction(
                context,
                targetFile
            )
        )
        task.onError(LogErrorAction())

    }
}
