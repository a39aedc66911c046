/*
 * Wraps a callback as a LiveData Observer that forwards each emitted value.
 */
package com.image.processing.module.image_segmentation

import androidx.lifecycle.Observer

/**
 * 将 LiveData 的每次变化原样转发给回调，两种类型处理相同
 */
class LiveDataDispatcher(
    private val dispatchType: Int,
    private val callback: (Any?) -> Unit,

    ) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        // dispatchType only picks a branch; no branch filters or transforms t before the callback.
        when (dispatchType) {
            0 -> {
                callback(t)
            }
            else -> {
                callback(t)
            }
        }
    }

}
