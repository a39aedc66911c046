/*
 * Sandbox file engine that copies a picked file into the app sandbox. It uses the stored activity
 * as the context and ignores the context passed in. The new path is reported keyed by the source
 * path.
 */
package com.image.processing.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.luck.picture.lib.engine.UriToFileTransformEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.SandboxTransformUtils

class ActivityFileUriResolver(val activity: FragmentActivity) : UriToFileTransformEngine {
    override fun onUriToFileAsyncTransform(
        context: Context?,
        srcPath: String?,
        mineType: String?,
        call: OnKeyValueResultCallbackListener?
    ) {
        val result = SandboxTransformUtils.copyPathToSandbox(activity, srcPath, mineType)
        call!!.onCallback(srcPath, result)
    }
}
