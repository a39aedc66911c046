package com.image.processing.module.text_recognition

import callback.ResultListener
import com.luck.picture.lib.entity.LocalMedia
import logging.Logger

class LocalMediaResultCallback(val fragment: ExtractionFragment) : ResultListener<LocalMedia> {
    override fun onResult(result: ArrayList<LocalMedia?>?) {
        // A null list does nothing. Every entry, null ones included, opens its own crop screen.
        result?.forEach {
            Logger.log("原图路径:" + it?.d)
            Logger.log("沙盒路径:" + it?.i)
            Logger.log("文件名:" + it?.A)
            Logger.log("初始路径:" + it?.b)
            Logger.log("绝对路径:" + it?.c)
            val filePath: String = it?.i ?: ""
            CropImageFragment.CropImageNavigator.start(fragment, filePath)
        }
    }

    /**
     * Cancelling the picker does nothing.
     */
    override fun onCancel() {
    }
}
