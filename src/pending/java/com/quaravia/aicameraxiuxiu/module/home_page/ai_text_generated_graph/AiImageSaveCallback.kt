package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import com.quaravia.aicameraxiuxiu.data.adapter.DialogHelper
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.data.bean.SizeBean
import com.quaravia.aicameraxiuxiu.util.HttpDownloader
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

    override fun onDownloadSuccess(file: File?) {
        // The loading dialog must be set before the download starts, since `!!` throws on null.
        fragment.loadingDialog!!.dismiss()
        // The name, description and size in the view model must be set; the casts throw on null.
        AiTextGeneratedGraphDetailsFragment.Launcher.start(fragment.requireActivity(),
            PhotoAlbumItem(
                timeID = Date().time,
                fromWay = DialogHelper.getFromWay(),
                pictureName = fragment.viewModel.pictureName.value as String,
                pictureDesc = fragment.viewModel.pictureDesc.value as String,
                pictureWidth = (fragment.viewModel.pictureSize.value as SizeBean).width,
                pictureHeight =(fragment.viewModel.pictureSize.value as SizeBean).height,
                pictureUrl = file!!.absolutePath
        ))
    }

    override fun onDownloadFailed() {
        fragment.loadingDialog!!.dismiss()
        ToastHelper.show(fragment, "生成图片失败")
    }
}
