/*
 * Download states a tracker forwards to observers of one ad.
 */
package app.ad.download

interface DownloadStateListener {
    fun onDownloadStart()
    fun onDownloadFinished()
    fun onDownloadPaused()
    fun onDownloadFailed(msg: String)
    fun onInstalled()
    fun onIdle()
}
