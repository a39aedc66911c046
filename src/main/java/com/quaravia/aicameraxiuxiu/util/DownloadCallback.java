/*
 * Writes an OkHttp response body to directory/fileName and reports the outcome through a
 * DownloadListener2. A transport failure goes straight to onDownloadFailed. Otherwise onResponse
 * creates the directory if needed, copies the body in 2048-byte chunks and calls onProgress after
 * each one. It then calls onDownloadSuccess with the file, before the finally block closes both
 * streams.
 */
package com.quaravia.aicameraxiuxiu.util;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public final class DownloadCallback implements Callback {

    public final HttpDownloader.DownloadListener2 listener;
    public final String directory;
    public final String fileName;

    public DownloadCallback(HttpDownloader.DownloadListener2 listener, String dir, String name) {
        this.listener = listener;
        this.directory = dir;
        this.fileName = name;
    }


    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        listener.onDownloadFailed();
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;

        // 储存下载文件的目录
        File dir = new File(directory);
        // The result of mkdirs is not checked. If the directory still does not exist, opening the
        // FileOutputStream throws and the catch reports failure.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);

        InputStream is = null;
        try {
            is = response.body().byteStream();
            fos = new FileOutputStream(file);
            // read may return fewer bytes than the buffer holds, so onProgress counts reads, not
            // bytes: a 5000-byte body gives at least three calls (2048, 2048, 904).
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
                listener.onProgress();
            }
            fos.flush();

            listener.onDownloadSuccess(file);
        } catch (Exception e) {
            // This also catches exceptions thrown by the listener itself, so onDownloadFailed can
            // follow onProgress calls or an onDownloadSuccess that threw.
            listener.onDownloadFailed();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
