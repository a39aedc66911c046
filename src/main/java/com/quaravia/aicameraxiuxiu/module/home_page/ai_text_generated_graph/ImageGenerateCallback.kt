/*
 * Handles the text-to-image result for AiTextGeneratedGraphDetailsFragment. On failure it closes
 * the loading dialog and shows the error message in a toast. On success it downloads the first
 * returned URL with a shared client into a timestamped PNG under the cache directory, and
 * ImageDownloadCallback receives the outcome.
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

/**
 * 文生图结果回调
 */
class ImageGenerateCallback(private  val fragment: AiTextGeneratedGraphDetailsFragment) : IPAIService.IPAICallback<PAIText2ImageCompletionsModel> {

        override fun onError(error: PAIError) {
            fragment.loadingDialog!!.dismiss()
            ToastHelper.showToast(fragment, "生成图片失败，${error.msg}")
        }

        override fun onSuccess(data: PAIText2ImageCompletionsModel, paiOthers: PAIOthers?) {
            val images = data.imageUrls

            // If the fragment has no context, for example after it is detached, the result is
            // dropped and nothing is downloaded.
            val ctx = fragment.context ?: return
            val cataPath = ctx.cacheDir.toString() + "/Pictures/"
            val saveFileName = "PNG_" + Date().time + ".png"

            // 下载器单例，首次使用时创建
            if (HttpDownloader.instance == null) {
                HttpDownloader.instance = HttpDownloader()
            }
            val downloader = HttpDownloader.instance
            val url = images[0]
            val listener = ImageDownloadCallback(fragment)
            val request = Request.Builder().url(url).build()
            // enqueue runs the request asynchronously, so onSuccess returns before the file is
            // written; DownloadCallback receives the target directory and file name.
            downloader!!.client.newCall(request).enqueue(
                DownloadCallback(listener, cataPath, saveFileName))
        }
    }
