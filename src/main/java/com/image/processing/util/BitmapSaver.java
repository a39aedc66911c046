package com.image.processing.util;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapSaver {
    /**
     * Writes the bitmap as a PNG under the app files directory in "Pictures" and returns its
     * absolute path. Returns null when compression or any I/O step fails.
     */
    public static String saveBitmap(Context context, Bitmap bitmap) {
        File dir = new File(context.getFilesDir() + "/Pictures/");
        if (!dir.exists()) {
            // The result is unchecked, so a failed mkdir only shows up as an IOException when the
            // stream opens.
            dir.mkdir();
        }
        long currentTimeMillis = System.currentTimeMillis();
        // Produces a name like IMG_12345.png; a save in the same millisecond as the last one (the
        // pieces of a grid split) takes the next free number.
        File imageFile = new File(dir.getPath() + File.separator + "IMG_" + currentTimeMillis + ".png");
        while (imageFile.exists()) imageFile = new File(dir.getPath() + File.separator + "IMG_" + (++currentTimeMillis) + ".png");
        String absolutePath = imageFile.getAbsolutePath();
        try (FileOutputStream fileOutputStream = new FileOutputStream(absolutePath)) {
            boolean compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
            if (compressed) {
                return imageFile.getAbsolutePath();
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
