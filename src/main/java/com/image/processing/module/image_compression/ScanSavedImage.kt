package com.image.processing.module.image_compression

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File

class ScanSavedImage(
    private val context: Context,
    private val saveFile: File
) {
    /**
     * Only a true result starts the media scan; false or null skips it.
     */
    suspend operator fun invoke(succeed: Boolean?) {
        if (succeed == true) {
            MediaScannerConnection.scanFile(
                context,
                arrayOf(saveFile.toString()),
                null,
                SaveToAlbumListener()
            )
        }
    }
}
