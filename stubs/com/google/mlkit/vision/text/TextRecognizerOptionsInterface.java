// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition*), which no registry here
// serves: the options that choose a recognizer's script.
package com.google.mlkit.vision.text;

public interface TextRecognizerOptionsInterface {
    /** The Tesseract languages the stand-in reads, e.g. "chi_sim+eng". */
    String getLanguages();
}
