package com.image.processing.module.image_compression;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.google.android.gms.internal.mlkit_vision_text_common.k9_2;

public final class SaveToAlbumListener implements MediaScannerConnection.OnScanCompletedListener {
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        k9_2.l("已保存至手机相册,请前往查看");
    }
}
