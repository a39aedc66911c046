package com.ralveza.camera.widget

import android.view.View
import java.io.File
import kotlin.Result

/**
 * Reports the tag and saved file to the callback, then hands the stored pair back to the preview.
 */
internal class CaptureSuccessRunnable(
    private val resultCallback: (Result<Pair<Any?, File>>) -> Unit,
    private val tag: Any?,
    private val file: File,
    private val pair: Pair<Int, View>?,
    private val preview: Preview
) : Runnable {
    override fun run() {
        resultCallback.invoke(Result.success(tag to file))
        // Brightness is restored after the callback; the pair is null when nothing was changed.
        preview.restoreScreenBrightness(pair)
    }
}
