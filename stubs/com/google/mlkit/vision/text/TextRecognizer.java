// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition*), which no registry here
// serves.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.common.InputImage;

import java.io.Closeable;

public interface TextRecognizer extends Closeable {
    /** Reads the picture's text; the task completes on a worker thread. */
    Task<Text> process(InputImage image);

    @Override
    void close();
}
