package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.util.HttpDownloader
import com.image.processing.data.adapter.zeroTimestamp
import toast.ToastHelper
import java.io.File
import java.util.Date

/**
 * Download listener that turns the saved image into an album item and opens the details screen.
 */
class AiImageSaveCallback(
    val fragment: AiTextGeneratedGraphFragment
): HttpDownloader.DownloadListener2 {
    override fun onProgress() {

    }

    override fun onDownloadSuccess(file: File) {
        // The download reports on OkHttp's thread; the dialog, navigation and toast need the main one.
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (!fragment.isAdded) return@runOnUiThread
            // The loading dialog must be set before the download starts, since `!!` throws on null.
            fragment.loadingDialog!!.dismiss()
            // The style prompt, the text and the size in the view model must be set; `!!` throws on null.
            AiTextGeneratedGraphDetailsFragment.Launcher.start(fragment.requireActivity(),
                PhotoAlbumItem(
                    timestamp = Date().time,
                    zeroTimestamp = zeroTimestamp,
                    style = fragment.viewModel.defaultStylePrompt.value,
                    promptWords = fragment.viewModel.promptText.value,
                    width = fragment.viewModel.selectedSize.value!!.width,
                    height = fragment.viewModel.selectedSize.value!!.height,
                    photoUrl = file.absolutePath
            ))
        }
    }

    override fun onDownloadFailed() {
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            if (!fragment.isAdded) return@runOnUiThread
            fragment.loadingDialog!!.dismiss()
            ToastHelper.showToast(fragment, "生成图片失败")
        }
    }
}
