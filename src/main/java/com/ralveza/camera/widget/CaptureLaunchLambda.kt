/*
 * Zero-argument function that runs captureAndSave with the given callback and tag inside a
 * coroutine.
 */
package com.ralveza.camera.widget

import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch

internal class CaptureLaunchLambda(
    private val preview: Preview,
    private val resultCallback: (Result<Pair<Any?, File>>) -> Unit,
    private val tag: Any?
) : () -> Unit {
    override fun invoke() {
        // Without a view-tree lifecycle owner nothing launches and the callback is never called.
        // The coroutine is cancelled when that lifecycle is destroyed.
        preview.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            preview.captureAndSave(resultCallback, tag)
        }
    }
}
