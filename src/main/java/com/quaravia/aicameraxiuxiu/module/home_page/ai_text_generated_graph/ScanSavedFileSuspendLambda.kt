package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.content.Context
import android.media.MediaScannerConnection
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.ScanCompletedListener
import java.io.File
import toast.ToastHelper

suspend fun scanSavedFile(context: Context, saveFile: File, copied: Boolean?) {
    // Scans only when the copy result is true. A false or null result tells the user it failed.
    if (copied == true) {
        MediaScannerConnection.scanFile(
            context, arrayOf(saveFile.toString()), null, ScanCompletedListener(0)
        )
    } else {
        ToastHelper.showToast(context, "保存失败，请检查手机空间是否充足")
    }
}
