/*
 * Copies the current album item's cached image into a folder named after the app under the public
 * DCIM directory, then asks the media scanner to index it, or logs any error.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.os.Environment
import com.quaravia.aicameraxiuxiu.R
import java.io.File

/**
 * 保存文件
 */
class SaveImageLambda(val fragment: AiTextGeneratedGraphDetailsFragment): () -> Unit {

    override fun invoke() {
        // 将缓存图片复制到相册目录，成功后通知媒体库扫描
        val cacheFile = File(fragment.viewModel.photoAlbumItem!!.photoUrl)
        val context = fragment.requireContext()
        val albumsDir = File(
            Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM
            ), context.getString(R.string.app_name)
        )
        if (!albumsDir.exists()) {
            albumsDir.mkdirs()
        }
        val fileName = System.currentTimeMillis().toString() + ".jpg"
        val saveFile = File(albumsDir, fileName)
        // The copy runs through the view model's execute. onSuccess hands the Boolean copy result
        // to scanSavedFile, which scans only on true, and onError logs the throwable.
        fragment.viewModel.execute {
            copyFile(cacheFile, saveFile)
        }.onSuccess {
            scanSavedFile(context, saveFile, it)
        }.onError {
            logError(it)
        }
    }
}
