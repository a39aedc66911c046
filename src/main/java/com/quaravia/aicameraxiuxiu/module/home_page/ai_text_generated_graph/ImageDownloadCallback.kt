/*
 * Receives the outcome of an image download for the details fragment. On success it stores the
 * prompt and the downloaded file's path on the view model's album item and opens a new details
 * screen with that item. On failure it shows a toast instead, and both paths dismiss the
 * fragment's loading dialog.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import com.quaravia.aicameraxiuxiu.util.HttpDownloader
import toast.ToastHelper
import java.io.File

class ImageDownloadCallback(private val fragment: AiTextGeneratedGraphDetailsFragment) :
    HttpDownloader.DownloadListener2 {


    override fun onProgress() {

    }

    override fun onDownloadSuccess(file: File) {
        // The download reports on OkHttp's thread; the dialog and navigation need the main one.
        val activity = fragment.activity ?: return
        activity.runOnUiThread {
            // The activity can outlive the fragment's attachment, so the fragment is checked again
            // inside the posted block before its dialog or view model is used.
            if (!fragment.isAdded) return@runOnUiThread
            fragment.loadingDialog!!.dismiss()
            val photoAlbum = fragment.viewModel.photoAlbumItem
            photoAlbum?.promptWords = fragment.viewModel.promptWords.value!!
            photoAlbum?.photoUrl = file.absolutePath
            //跳转
            AiTextGeneratedGraphDetailsFragment.Launcher.start(
                fragment.requireActivity(),
                photoAlbum!!
            )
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
