package com.welsalia.base.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A block started by BaseViewModel.execute. The block runs off the main thread; the success or
 * error callback attached before the block ends runs on the main thread with its result.
 */
class CoroutineTask<T> internal constructor(
    scope: CoroutineScope,
    private val block: suspend CoroutineScope.() -> T
) {
    private var success: (suspend CoroutineScope.(T) -> Unit)? = null
    private var error: (suspend CoroutineScope.(Throwable) -> Unit)? = null

    init {
        // Main dispatches, so callbacks attached right after execute() are in place before it runs.
        scope.launch(Dispatchers.Main) {
            val result = try {
                withContext(Dispatchers.IO) { block() }
            } catch (e: Throwable) {
                error?.invoke(this, e)
                return@launch
            }
            success?.invoke(this, result)
        }
    }

    fun onSuccess(callback: suspend CoroutineScope.(T) -> Unit): CoroutineTask<T> {
        success = callback
        return this
    }

    fun onError(callback: suspend CoroutineScope.(Throwable) -> Unit): CoroutineTask<T> {
        error = callback
        return this
    }
}
