/*
 * Draws the fragment's imgView into a bitmap through the view model and writes it as a PNG under
 * the cache directory's Pictures folder. It returns the absolute path, or null when encoding fails
 * or an IOException occurs. Its String? result has the same type as the path parameter taken by
 * the album-save and share steps.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 保存到应用缓存目录 /Pictures 目录下的协程任务。
 */
class SaveToCachePictureCoroutine(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val context = fragment.requireContext()
        val viewModel = fragment.viewModel
        val holderView = fragment.binding.imgView
        val bitmap: Bitmap = viewModel.createBitmapFromView(holderView)
        val directory = File("${context.cacheDir}/Pictures/")
        if (!directory.exists()) {
            // mkdir creates only the last folder and its result is ignored. If creation fails,
            // opening the stream below throws an IOException, which leads to null.
            directory.mkdir()
        }
        // Names resolve to the second, so two saves within the same second target the same file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(Date())
        val imgPath = "${directory.path}${File.separator}IMG_$timeStamp.png"
        val destFile = File(imgPath)
        val path = destFile.absolutePath
        return try {
            FileOutputStream(path).use { out ->
            val ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            // ok is false when Bitmap.compress cannot encode. The file may already exist, but null
            // is returned.
            if (ok) destFile.absolutePath else null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
