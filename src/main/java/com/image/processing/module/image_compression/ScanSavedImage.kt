package com.image.processing.module.image_compression

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File
import toast.ToastHelper

class ScanSavedImage(
    private val context: Context,
    private val saveFile: File
) {
    /**
     * Only a true result starts the media scan; false or null tells the user it failed.
     */
    suspend operator fun invoke(succeed: Boolean?) {
        if (succeed == true) {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(saveFile.toString()),
                null,
                SaveToAlbumListener()
            )
        } else {
            ToastHelper.showToast(context, "保存失败，请检查手机空间是否充足")
        }
    }
}
