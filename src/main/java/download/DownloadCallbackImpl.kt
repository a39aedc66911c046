/*
 * Sends one analytics event per download step through AppGlobals.sdkConfig.track. Every step uses
 * the event name ad_download_event, and only the result field tells the steps apart.
 */
package download

import app.global.AppGlobals
import app.result.DownloadResult
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import org.json.JSONObject

/** Reports the landing page's downloads to the target-ad SDK's analytics as ad_download_event. */
class DownloadCallbackImpl : DownloadTaskListener {
    companion object {
        /**
         * Volatile so a value written on one thread is seen by the download thread.
         */
        @Volatile
        var instance: DownloadCallbackImpl? = null
    }

    /**
     * Builds a one-key JSON body, for example {"result":"download_start"}.
     */
    private fun track(result: String) {
        AppGlobals.sdkConfig.track("ad_download_event", JSONObject().put("result", result))
    }

    /**
     * The entry is not reported; only the step name is sent.
     */
    override fun onDownloadStart(downloadEntry: DownloadEntry) = track("download_start")
    /**
     * The idle state sends no event.
     */
    override fun onIdle() {}
    override fun onDownloadPaused() = track("download_paused")
    override fun onDownloadCancelled() = track("download_cancelled")
    /**
     * The error detail is not sent; every failure reports download_failed.
     */
    override fun onDownloadError(error: DownloadResult?) = track("download_failed")
    override fun onDownloadFinished() = track("download_finished")
    /**
     * Installation is reported with the same event name as the download steps.
     */
    override fun onInstalled() = track("installed")
}
