package com.image.processing.module.image_compression;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.rainy.utils.ContextHolder;

import toast.ToastHelper;

public final class SaveToAlbumListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String path, Uri uri) {
        // the scanner reports on its own thread; a toast needs the main one
        new Handler(Looper.getMainLooper()).post(() ->
                ToastHelper.INSTANCE.showToast(ContextHolder.INSTANCE.getContext(), "已保存至手机相册,请前往查看"));
    }
}
