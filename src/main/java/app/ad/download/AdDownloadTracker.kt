/*
 * Bridges one ad's download task to its registered listeners and to reporting. The inner callback
 * is given to the download engine as its task listener. On each state change it first forwards the
 * state to every entry in listeners. For start, finish and install it then fires one asynchronous
 * GET per matching tracking URL of the creative, and sends an ad_download_event record with the
 * query and the ad types. downloadInfo is built once at construction from the creative and is null
 * when the creative has no id.
 */
package app.ad.download

import admodel.DownloadInfo
import app.global.AppGlobals
import app.result.DownloadResult
import applink.AppLinkInfo
import com.bytedance.sdk.pai.idl.model.Ad
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import okhttp3.Request
import org.json.JSONObject
import report.ReportData
import tracking.ReportCallback

class AdDownloadTracker(
    val ad: Ad,
    val query: String?
) {
    /**
     * Listeners are called in insertion order, and one added twice receives every event twice.
     */
    val listeners = ArrayList<DownloadStateListener>()
    /**
     * One callback per tracker; its methods read this tracker's ad, query and listeners.
     */
    val callback = DownloadCallback()
    /**
     * Callers must handle null here, which happens when the creative has no id; otherwise the
     * fields are copied from the creative once and are not refreshed later.
     */
    val downloadInfo: DownloadInfo? = ad.creative.creativeId?.let { id ->
        return@let DownloadInfo().apply {
            this.id = id
            // A missing download URL becomes an empty string rather than null.
            downloadUrl = ad.creative.downloadUrl ?: ""
            packageName = ad.creative.packageName
            appName = ad.creative.appName
            appLinkInfo = AppLinkInfo(ad.creative.deeplinkUrl, ad.creative.targetUrl)
            extra = JSONObject()
            appIcon = ad.creative.icon
            isAd = true
        }
    }

    inner class DownloadCallback : DownloadTaskListener {
        override fun onDownloadStart(downloadEntry: DownloadEntry) {
            listeners.forEach {
                it.onDownloadStart()
            }
            /* 监测地址 */
            ad.creative.trackingEvent?.forEach {
                // Each tracking entry with this event name and a URL fires its own request, so two
                // entries with the same name produce two hits.
                if (it.event == "download_start" && it.url != null) {
                    val price = ad.auctionPrice
                    val data = buildReportData(this@AdDownloadTracker, "download_start")
                    // Every {AUCTION_PRICE} in the URL is replaced, e.g. ?p={AUCTION_PRICE} with
                    // auctionPrice "0.8" becomes ?p=0.8.
                    val request = Request.Builder().url(it.url.replace("{AUCTION_PRICE}", price)).build()
                    // enqueue runs the call off this thread; ReportCallback receives the URL
                    // before the price was substituted.
                    AppGlobals.sdkConfig.okHttpClient.newCall(request).enqueue(
                        ReportCallback(data,it.url)
                    )
                }
            }
            // A null query is sent as an empty string so the record keeps the key.
            val query = query ?: ""
            val adType = ad.creative.creativeType.value.toString()
            // When interactionType is null, Kotlin's toString on null yields the text "null", so
            // the field reads "null" instead of being absent.
            val interactionType = ad.creative.interactionType?.value.toString()
            val result = "download_start"
            val msg = ""
            val trackJson = JSONObject()
                .put("query", query)
                .put("ad_type", adType)
                .put("interaction_type", interactionType)
                .put("result", result)
                .put("msg", msg)
            // This analytics record is sent once per event, separately from the tracking URLs
            // above.
            AppGlobals.sdkConfig.track("ad_download_event", trackJson)
        }

        /**
         * Idle and paused states are only forwarded; they produce no tracking hit or analytics
         * record.
         */
        override fun onIdle() {
            listeners.forEach {
                it.onIdle()
            }
        }

        override fun onDownloadCancelled() {

        }

        override fun onDownloadPaused() {
            listeners.forEach {
                it.onDownloadPaused()
            }
        }

        override fun onDownloadError(error: DownloadResult?) {
            listeners.forEach {
                // Listeners get the error code as text, and a null error gives "null".
                it.onDownloadFailed("${error?.code}")
            }
            val query = query ?: ""
            val adType = ad.creative.creativeType.value.toString()
            val interactionType = ad.creative.interactionType?.value.toString()
            val result = "download_fail"
            val msg = "${error?.code}"

            val trackJson = JSONObject()
                .put("query", query)
                .put("ad_type", adType)
                .put("interaction_type", interactionType)
                .put("result", result)
                .put("msg", msg)
            AppGlobals.sdkConfig.track("ad_download_event", trackJson)
        }

        /**
         * Mirrors onDownloadStart but matches download_finish tracking entries.
         */
        override fun onDownloadFinished() {
            listeners.forEach {
                it.onDownloadFinished()
            }

            /* 监测地址 */
            ad.creative.trackingEvent?.forEach {
                if (it.event == "download_finish" && it.url != null) {
                    val price = ad.auctionPrice
                    val data = buildReportData(this@AdDownloadTracker, "download_finish")
                    val request = Request.Builder().url(it.url.replace("{AUCTION_PRICE}", price)).build()
                    AppGlobals.sdkConfig.okHttpClient.newCall(request).enqueue(
                        ReportCallback(data,it.url)
                    )
                }
            }
            val query = query ?: ""
            val adType = ad.creative.creativeType.value.toString()
            val interactionType = ad.creative.interactionType?.value.toString()
            val result = "download_finish"
            val msg = ""
            val trackJson = JSONObject()
                .put("query", query)
                .put("ad_type", adType)
                .put("interaction_type", interactionType)
                .put("result", result)
                .put("msg", msg)
            AppGlobals.sdkConfig.track("ad_download_event", trackJson)
        }

        /**
         * Mirrors onDownloadStart but matches install_finish tracking entries.
         */
        override fun onInstalled() {
             listeners.forEach {
                 it.onInstalled()
             }

            /* 监测地址 */
            ad.creative.trackingEvent?.forEach {
                if (it.event == "install_finish" && it.url != null) {
                    val price = ad.auctionPrice
                    val data = buildReportData(this@AdDownloadTracker, "install_finish")
                    val request = Request.Builder().url(it.url.replace("{AUCTION_PRICE}", price)).build()
                    AppGlobals.sdkConfig.okHttpClient.newCall(request).enqueue(
                        ReportCallback(data,it.url)
                    )
                }
            }
            val query = query ?: ""
            val adType = ad.creative.creativeType.value.toString()
            val interactionType = ad.creative.interactionType?.value.toString()
            val result = "install_finish"
            val msg = ""
            val trackJson = JSONObject()
                .put("query", query)
                .put("ad_type", adType)
                .put("interaction_type", interactionType)
                .put("result", result)
                .put("msg", msg)
            AppGlobals.sdkConfig.track("ad_download_event", trackJson)
        }
    }

    companion object{
        /**
         * Returns a ReportData with only its event name set, and ReportCallback sends it along
         * with each tracking hit.
         */
        fun buildReportData(tracker: AdDownloadTracker, event: String): ReportData {
            return ReportData().apply {
                this.event = event
            }
        }
    }

}
