/*
 * Bridges a task's success listener to a plain function, passing the recognized Text through
 * unchanged.
 */
package com.welsalia.ocr

import com.google.mlkit.vision.text.Text
import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(
    private val callback: (Text) -> Unit
) : OnSuccessListener<Text> {
    override fun onSuccess(recognizedText: Text) {
        callback.invoke(recognizedText)
    }
}
