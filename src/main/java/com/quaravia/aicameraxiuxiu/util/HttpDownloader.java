/*
 * Holds one OkHttpClient per instance and declares DownloadListener2, the three callbacks through
 * which DownloadCallback reports progress, success and failure.
 */
package com.quaravia.aicameraxiuxiu.util;

import androidx.annotation.NonNull;

import java.io.File;

import okhttp3.OkHttpClient;

public final class HttpDownloader {
    public static HttpDownloader instance;
    public final OkHttpClient client = new OkHttpClient();


    public interface DownloadListener2 {


        void onProgress();

        void onDownloadSuccess(@NonNull File file);

        void onDownloadFailed();
    }


}
