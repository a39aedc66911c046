/*
 * Bridges the compressor's listener to the picker's key-value callback, reporting each source path
 * with the compressed file's absolute path.
 */
package com.image.processing.util

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import top.zibin.luban.OnNewCompressListener
import java.io.File

class CompressCallbackAdapter(
    callback: OnKeyValueResultCallbackListener?
) : OnNewCompressListener {

    val callback: OnKeyValueResultCallbackListener? = callback

    override fun onStart() {
    }

    override fun onSuccess(sourcePath: String, file: File) {
        callback?.onCallback(sourcePath, file.absolutePath)
    }

    override fun onError(sourcePath: String, e: Throwable) {
        // A failed compression still calls back, with an empty string in place of a path.
        callback?.onCallback(sourcePath, "")
    }
}
