package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.util.Log

/**
 * Receives the failure from the copy step in SaveImageLambda.
 */
suspend fun logError(it: Throwable) {
    Log.e("SaveImageLambda", it.message, it)
}
