/*
 * Turns recognized Text into a successful OcrResult with its full text and an empty error, hands
 * it to the callback, then closes the recognizer.
 */
package com.welsalia.ocr

import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.Text

class RecognizeSuccessLambda(private val ocrRecognizerResult: (OcrResult) -> Unit, private val recognizer: TextRecognizer) :
    (Text) -> Unit {
    override fun invoke(recognizedText: Text) {
        val text = recognizedText.text
        ocrRecognizerResult.invoke(OcrResult(true, recognizedText, text, ""))
        recognizer.close()
    }
}
