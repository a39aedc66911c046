/*
 * Receives the images picked in the gallery, logs each item's paths and opens the crop screen once
 * per item with one chosen file path.
 */
package com.image.processing.module.text_recognition

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import log.core.Logger

class LocalMediaResultCallback(val fragment: ExtractionFragment) : OnResultCallbackListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia>?) {
        result?.forEach {
            Logger.info("原图路径:" + it?.realPath)
            Logger.info("沙盒路径:" + it?.sandboxPath)
            Logger.info("文件名:" + it?.fileName)
            Logger.info("初始路径:" + it?.path)
            Logger.info("绝对路径:" + it?.originalPath)
            // The sandbox copy is preferred, then the real path; when both are null an empty
            // string is passed on to the crop screen.
            val filePath: String = it?.sandboxPath ?: it?.realPath ?: ""
            CropImageFragment.CropImageNavigator.start(fragment, filePath)
        }
    }

    /**
     * Cancelling the picker does nothing here.
     */
    override fun onCancel() {
    }
}
