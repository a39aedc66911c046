/*
 * Sandbox file engine for the picker: it copies the picked file into the app sandbox and reports
 * the copy back through the supplied callback.
 */
package com.image.processing.module.text_recognition

import android.content.Context
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

class ResolveFileUriCallback : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context,
        srcPath: String,
        mineType: String,
        call: OnKeyValueResultCallbackListener
    ) {
        val result = SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType)
        // The source path is the key and the copied path the value, so the picker can match each
        // copy to the item it came from.
        call.onCallback(srcPath, result)
    }
}
