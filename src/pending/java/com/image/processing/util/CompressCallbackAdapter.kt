package com.image.processing.util

import callback.CompressResultCallback
import com.luck.picture.lib.basic.PictureCommonFragment
import compress.CompressListener
import java.io.File

/**
 * Success reports the file's absolute path. Failure goes through the same callback with an empty
 * result instead of throwing.
 */
class CompressCallbackAdapter(
    callback: PictureCommonFragment.d?
) : CompressListener {

    val callback: CompressResultCallback? = callback

    override fun onStart() {
    }

    override fun onSuccess(file: File, sourcePath: String) {
        callback?.onCallback(sourcePath, file.absolutePath)
    }

    override fun onError(sourcePath: String, e: Throwable) {
        callback?.onCallback(sourcePath, "")
    }
}
