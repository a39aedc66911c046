package com.image.processing.module.image_processing_history

import kotlinx.coroutines.CoroutineScope

internal class LogErrorAction : suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * This handles the task's failure. Nothing is rethrown or passed on.
     */
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        // The message is read but not used any further.
        throwable.message
    }
}
