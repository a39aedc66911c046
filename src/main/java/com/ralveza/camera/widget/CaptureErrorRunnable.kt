/*
 * Runnable that reports a failed capture as Result.failure and then restores screen brightness
 * from the saved pair, in that order.
 */
package com.ralveza.camera.widget

import androidx.camera.core.ImageCaptureException
import android.view.View
import java.io.File
import kotlin.Result

internal class CaptureErrorRunnable(
    private val resultCallback: (Result<Pair<Any?, File>>) -> Unit,
    private val exception: ImageCaptureException,
    private val pair: Pair<Int, View>?,
    private val preview: Preview
) : Runnable {
    override fun run() {
        resultCallback.invoke(Result.failure(exception))
        preview.restoreScreenBrightness(pair)
    }
}
