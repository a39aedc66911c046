package com.welsalia.ocr

import com.google.mlkit.vision.text.TextRecognizer
import com.google.mlkit.vision.text.Text

/**
 * Reports success with the full recognized text, then closes the recognizer, so each instance
 * serves one recognition.
 */
class RecognizeSuccessLambda(private val ocrRecognizerResult: (OcrResult) -> Unit, private val recognizer: TextRecognizer) :
    (Text) -> Unit {
    override fun invoke(recognizedText: Text) {
        val recognizedText1 = recognizedText
        val text = recognizedText1.text
        ocrRecognizerResult.invoke(OcrResult(true, recognizedText1, text, ""))
        recognizer.close()
    }
}
