// Stand-in for ML Kit text recognition (com.google.mlkit:text-recognition*), which no registry here
// serves. The recognizer hands the picture to Tesseract through tess4j (Debian's tesseract-ocr and
// its language data: setup.sh installs tesseract-ocr, -eng and -chi-sim). The language data folder
// is TESSDATA_PREFIX when set, else Debian's.
package com.google.mlkit.vision.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TextRecognition {
    private static final String[] TESSDATA = {
            "/usr/share/tesseract-ocr/5/tessdata", "/usr/share/tesseract-ocr/4.00/tessdata", "/usr/share/tessdata"
    };

    private TextRecognition() {
    }

    public static TextRecognizer getClient(TextRecognizerOptionsInterface options) {
        return new TesseractRecognizer(options.getLanguages());
    }

    static String dataPath() {
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null && !prefix.isEmpty()) return prefix;
        for (String path : TESSDATA) {
            if (new File(path).isDirectory()) return path;
        }
        return TESSDATA[0];
    }

    private static final class TesseractRecognizer implements TextRecognizer {
        private final String languages;
        private final ExecutorService worker = Executors.newSingleThreadExecutor();

        TesseractRecognizer(String languages) {
            this.languages = languages;
        }

        @Override
        public Task<Text> process(InputImage image) {
            TaskCompletionSource<Text> source = new TaskCompletionSource<>();
            Bitmap bitmap = upright(image);
            worker.execute(() -> {
                try {
                    Tesseract tesseract = new Tesseract();
                    tesseract.setDatapath(dataPath());
                    tesseract.setLanguage(languages);
                    source.setResult(Text.fromPlainText(tesseract.doOCR(toBufferedImage(bitmap))));
                } catch (Throwable e) {
                    source.setException(e instanceof Exception ? (Exception) e : new Exception(e));
                }
            });
            return source.getTask();
        }

        private static Bitmap upright(InputImage image) {
            Bitmap bitmap = image.getBitmapInternal();
            if (image.getRotationDegrees() == 0) return bitmap;
            Matrix matrix = new Matrix();
            matrix.postRotate(image.getRotationDegrees());
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        private static BufferedImage toBufferedImage(Bitmap bitmap) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            image.setRGB(0, 0, width, height, pixels, 0, width);
            return image;
        }

        @Override
        public void close() {
            worker.shutdown();
        }
    }
}
