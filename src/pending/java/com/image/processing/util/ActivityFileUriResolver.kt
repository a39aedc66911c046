package com.image.processing.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.helpers.ApiConfig
import engine.UriToFileResolver
import picker.KeyValueCallback

class ActivityFileUriResolver(val activity: FragmentActivity) : UriToFileResolver {
    override fun resolveUri(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: KeyValueCallback?
    ) {
        // Saves through the stored activity and ignores the passed context. A null callback
        // throws.
        val result = ApiConfig.saveUriToFile(activity, srcPath, mineType)
        call!!.onCallback(srcPath, result)
    }
}
