package com.welsalia.ocr

import recognition.RecognizedText
import tasks.OnSuccessListener

/**
 * Passes the recognition result unchanged from the task success listener to a plain Kotlin lambda.
 */
class SuccessCallbackAdapter(
    private val callback: (RecognizedText) -> Unit
) : OnSuccessListener<RecognizedText> {
    override fun onSuccess(recognizedText: RecognizedText) {
        callback.invoke(recognizedText)
    }
}
