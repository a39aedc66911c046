package com.ralveza.camera.widget

import java.io.File
import kotlin.Result
import kotlin.jvm.internal.Ref

/**
 * Reports the tag and saved file to the callback, then hands the stored pair back to the preview.
 */
internal class CaptureSuccessRunnable(
    private val resultCallback: (Result<Pair<Any?, File>>) -> Unit,
    private val tag: Any?,
    private val file: File,
    private val pair: Ref.ObjectRef<Pair<Int, Float>?>,
    private val preview: Preview
) : Runnable {
    override fun run() {
        resultCallback.invoke(Result.success(tag to file))
        // Brightness is restored after the callback, using whatever the pair holds at run time,
        // which may be null.
        com.ralveza.camera.widget.Preview.restoreBrightness(preview, pair.element)
    }
}
