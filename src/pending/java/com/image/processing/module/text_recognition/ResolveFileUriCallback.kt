package com.image.processing.module.text_recognition

import android.content.Context
import app.helpers.ApiConfig
import engine.UriToFileResolver
import picker.KeyValueCallback

class ResolveFileUriCallback : UriToFileResolver {
    override fun resolveUri(
        context: Context,
        srcPath: String,
        mineType: String,
        call: KeyValueCallback
    ) {
        // The result is handed back under the original srcPath, so the caller can match it to its
        // request.
        val result = ApiConfig.saveUriToFile(context, srcPath, mineType)
        call.onCallback(srcPath, result)
    }
}
