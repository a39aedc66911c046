package com.image.processing.module.image_processing_history

import android.util.Log
import com.rainy.utils.ContextHolder
import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper

internal class LogErrorAction : suspend (CoroutineScope, Throwable) -> Unit {
    /**
     * This handles the task's failure. Nothing is rethrown or passed on.
     */
    override suspend fun invoke(scope: CoroutineScope, throwable: Throwable) {
        // The message and the stack trace are written to the log, and the user is told.
        Log.e("LogErrorAction", throwable.message, throwable)
        ToastHelper.showToast(ContextHolder.context, "保存失败，请检查手机空间是否充足")
    }
}
