package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.content.Context
import android.media.MediaScannerConnection
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.ScanCompletedListener
import java.io.File

suspend fun scanSavedFile(context: Context, saveFile: File, it: Boolean?) {
    // Scans only when the copy result is true. A false or null result skips the scan.
    if (it == true) {
        MediaScannerConnection.scanFile(
            context, arrayOf(saveFile.toString()), null, ScanCompletedListener(0)
        )
    }
}
