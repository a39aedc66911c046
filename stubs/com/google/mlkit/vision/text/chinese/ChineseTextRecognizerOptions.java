// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition-chinese), which no
// registry here serves: Chinese script (with Latin), read by Tesseract as chi_sim+eng.
package com.google.mlkit.vision.text.chinese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

public class ChineseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private ChineseTextRecognizerOptions() {
    }

    @Override
    public String getLanguages() {
        return "chi_sim+eng";
    }

    public static class Builder {
        public ChineseTextRecognizerOptions build() {
            return new ChineseTextRecognizerOptions();
        }
    }
}
