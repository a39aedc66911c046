/*
 * Implements h_2 by giving the listener the original input URI together with the value that
 * ApiConfig.saveUriToFile returns for that URI and output path. It uses the activity supplied at
 * construction and ignores the context argument.
 */
package com.quaravia.aicameraxiuxiu.util

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.helpers.ApiConfig
import sa.b_2
import ua.h_2

class ActivityResultCallbackImpl(private val activity: FragmentActivity) : h_2 {
    override fun a(
        context: Context?,
        inputUri: String?,
        outPutCameraPath: String?,
        listener: b_2
    ) {
        listener.a(inputUri, ApiConfig.saveUriToFile(activity, inputUri, outPutCameraPath))
    }
}
