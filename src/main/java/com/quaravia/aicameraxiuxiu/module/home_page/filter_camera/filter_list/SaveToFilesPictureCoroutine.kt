/*
 * Draws the fragment's imgView into a bitmap and writes it as a PNG under the app-private files
 * directory's Pictures folder. It returns the absolute path, or null on an encode failure or
 * IOException. Unlike the cache directory, files here are not removed by the system to reclaim
 * space.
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
 * 保存到应用私有目录 /Pictures 目录下的协程任务。
 */
class SaveToFilesPictureCoroutine(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? {
        val context = fragment.requireContext()
        val viewModel = fragment.viewModel
        val holderView = fragment.binding.imgView
        val bitmap: Bitmap = viewModel.createBitmapFromView(holderView)
        val directory = File("${context.filesDir}/Pictures/")
        if (!directory.exists()) {
            // A failed mkdir is not checked. It surfaces as an IOException when the stream opens,
            // giving null.
            directory.mkdir()
        }
        // Names have second resolution, so saves within one second overwrite each other.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINESE).format(Date())
        val imgPath = "${directory.path}${File.separator}IMG_$timeStamp.png"
        val destFile = File(imgPath)
        val path = destFile.absolutePath
        return try {
            FileOutputStream(path).use { out ->
            val ok = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            out.flush()
            out.close()
            // A false compress result yields null even though the stream was opened.
            if (ok) destFile.absolutePath else null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
