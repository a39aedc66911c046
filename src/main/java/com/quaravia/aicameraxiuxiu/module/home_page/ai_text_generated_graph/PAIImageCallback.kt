/*
 * Handles the reply to a text-to-image request. On error it closes the fragment's loading dialog
 * and shows a toast that ends with the error's message. On success it downloads the first returned
 * image URL with OkHttp into a Pictures folder in the app cache, under a timestamped PNG name, and
 * leaves closing the dialog and what comes next to AiImageSaveCallback.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import com.bytedance.sdk.pai.IPAIService
import com.bytedance.sdk.pai.model.PAIError
import com.bytedance.sdk.pai.model.PAIOthers
import com.bytedance.sdk.pai.model.PAIText2ImageCompletionsModel
import com.quaravia.aicameraxiuxiu.util.DownloadCallback
import com.quaravia.aicameraxiuxiu.util.HttpDownloader
import okhttp3.Request
import toast.ToastHelper
import java.util.Date

class PAIImageCallback(
    val fragment: AiTextGeneratedGraphFragment
) : IPAIService.IPAICallback<PAIText2ImageCompletionsModel> {
    override fun onError(paiError: PAIError) {
        fragment.loadingDialog!!.dismiss()
        ToastHelper.showToast(fragment, "生成图片失败，" + paiError.msg)
    }

    override fun onSuccess(model: PAIText2ImageCompletionsModel, paiOthers: PAIOthers?) {
        // 您可以用以下方法获取图片url进行下载
        val imageList: List<String> = model.getImageUrls()

        val ctx = fragment.context ?: return
        val cachePath =
            ctx.cacheDir.toString() + "/Pictures/"
        val fileName = "PNG_" + Date().time + ".png"

        if (HttpDownloader.instance == null) {
            HttpDownloader.instance = HttpDownloader()
        }
        val downloader = HttpDownloader.instance!!
        // Only the first URL is downloaded; an empty list throws here.
        val imageUrl = imageList[0]
        val listener = AiImageSaveCallback(fragment)
        val request = Request.Builder().url(imageUrl).build()
        downloader.client.newCall(request).enqueue(
            DownloadCallback(listener, cachePath, fileName)
        )
    }
}
