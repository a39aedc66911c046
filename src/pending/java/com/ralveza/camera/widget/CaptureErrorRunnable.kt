package com.ralveza.camera.widget

import androidx.camera.core.ImageCaptureException
import java.io.File
import kotlin.Result
import kotlin.jvm.internal.Ref

/**
 * Failure counterpart of CaptureSuccessRunnable: it reports the exception, then restores
 * brightness the same way.
 */
internal class CaptureErrorRunnable(
    private val resultCallback: (Result<Pair<Any?, File>>) -> Unit,
    private val exception: ImageCaptureException,
    private val pair: Ref.ObjectRef<Pair<Int, Float>?>,
    private val preview: Preview
) : Runnable {
    override fun run() {
        resultCallback.invoke(Result.failure(exception))
        com.ralveza.camera.widget.Preview.restoreBrightness(preview, pair.element)
    }
}
