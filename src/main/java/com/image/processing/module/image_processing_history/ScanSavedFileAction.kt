/*
 * Result handler that asks the media scanner to index the saved file only when the save reported
 * true. SaveToAlbumListener receives the scan's completion callback.
 */
package com.image.processing.module.image_processing_history

import android.content.Context
import android.media.MediaScannerConnection
import com.image.processing.module.image_compression.SaveToAlbumListener
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class ScanSavedFileAction(
    private val context: Context,
    private val saveFile: File
) : suspend (CoroutineScope, Boolean?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, success: Boolean?) {
        // False and null results both skip the scan.
        if (success == true) {
            MediaScannerConnection.scanFile(context, arrayOf(saveFile.toString()), null, SaveToAlbumListener())
        }
    }
}
