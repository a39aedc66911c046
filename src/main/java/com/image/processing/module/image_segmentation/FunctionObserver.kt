/*
 * Adapts a plain callback into a LiveData Observer, passing every emitted value, including null,
 * straight through.
 */
package com.image.processing.module.image_segmentation

import androidx.lifecycle.Observer

/**
 * 将 LiveData 的每次变化原样转发给回调
 */
class FunctionObserver(
    private val callback: (Any?) -> Unit,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        callback(t)
    }
}
