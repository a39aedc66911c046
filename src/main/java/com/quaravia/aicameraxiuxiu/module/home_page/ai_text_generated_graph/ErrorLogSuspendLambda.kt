/*
 * Logs a Throwable at error level under the SaveImageLambda tag.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.util.Log

suspend fun logError(error: Throwable) {
    Log.e("SaveImageLambda", error.message, error)
}
