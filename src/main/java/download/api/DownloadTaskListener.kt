/*
 * Receives one download's lifecycle changes; only the start callback carries the entry, and the
 * error callback may get a null result.
 */
package download.api

import app.result.DownloadResult

/** Hears one download's states (also xf./api./app.api.DownloadTaskListener). */
interface DownloadTaskListener {
    fun onDownloadStart(downloadEntry: DownloadEntry)
    fun onIdle()
    fun onDownloadPaused()
    fun onDownloadCancelled()
    fun onDownloadError(error: DownloadResult?)
    fun onDownloadFinished()
    fun onInstalled()
}
