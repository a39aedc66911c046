package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import android.media.MediaScannerConnection
import android.net.Uri
import log.core.Logger

/** Logs the end of a media scan of a saved picture; kind 0 is the app album, 1 the processing history. */
class ScanCompletedListener(private val kind: Int) : MediaScannerConnection.OnScanCompletedListener {
    override fun onScanCompleted(path: String?, uri: Uri?) {
        Logger.info("scan completed (%d): %s -> %s", kind, path, uri)
    }
}
