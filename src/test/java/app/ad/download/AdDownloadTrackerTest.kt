/*
 * Drives an AdDownloadTracker through one run of download callbacks and checks three outputs. The
 * first is the order in which its listeners hear the callbacks. The second is the requests that
 * reach a local HTTP server standing in for the ad's tracking URLs. The third is the analytics
 * events caught through the sdkConfig hook set on AppGlobals. The tracking requests arrive from
 * other threads, so the test waits for them and compares the sorted paths instead of their arrival
 * order.
 */
package app.ad.download

import app.global.AppGlobals
import com.bytedance.sdk.pai.idl.model.Ad
import com.bytedance.sdk.pai.idl.model.TrackingEvent
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil
import testing.sdkConfig
import testing.stopApp
import java.net.InetSocketAddress

/** An ad's download events reach its listeners, its tracking URLs (once each) and the SDK's analytics. */
@RunWith(RobolectricTestRunner::class)
class AdDownloadTrackerTest {
    /**
     * The list is synchronized because the server's handler threads append to it while the test
     * thread reads it.
     */
    private val hits = java.util.Collections.synchronizedList(mutableListOf<String>())
    private val tracked = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, and the tracking URLs are built from the port
     * actually bound.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            hits.add(exchange.requestURI.toString())
            // Status 204 with a length of -1 answers with no body.
            exchange.sendResponseHeaders(204, -1)
            exchange.close()
        }
        start()
    }

    @Before
    fun setUp() {
        AppGlobals.context = RuntimeEnvironment.getApplication()
        // Each analytics event is flattened to "event:result:msg" so that all of them compare as
        // one list of strings.
        AppGlobals.sdkConfig = sdkConfig { event, params ->
            tracked.add(event + ":" + params.getString("result") + ":" + params.getString("msg"))
        }
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopApp()
    }

    @Test
    fun eachTrackingUrlIsCalledOnceWithThePrice() {
        val base = "http://127.0.0.1:${server.address.port}"
        val ad = Ad().apply {
            auctionPrice = "1.5"
            creative.creativeId = 42L
            // Of these five entries only three are expected to be called. The click entry gets no
            // download callback, and the second download_start entry has a null URL. The
            // {AUCTION_PRICE} placeholder is expected to be replaced by the ad's 1.5.
            creative.trackingEvent = listOf(
                TrackingEvent("download_start", "$base/start?p={AUCTION_PRICE}"),
                TrackingEvent("download_finish", "$base/finish"),
                TrackingEvent("install_finish", "$base/install"),
                TrackingEvent("click", "$base/click"),
                TrackingEvent("download_start", null),
            )
        }
        val tracker = AdDownloadTracker(ad, null)
        val heard = mutableListOf<String>()
        tracker.listeners.add(object : DownloadStateListener {
            override fun onDownloadStart() { heard.add("start") }
            override fun onDownloadFinished() { heard.add("finish") }
            override fun onDownloadPaused() { heard.add("pause") }
            override fun onDownloadFailed(msg: String) { heard.add("fail $msg") }
            override fun onInstalled() { heard.add("installed") }
            override fun onIdle() { heard.add("idle") }
        })
        // The pause callback has no tracking URL and no analytics event, so only the listener
        // records it.
        tracker.callback.onDownloadStart(tracker.downloadInfo!!)
        tracker.callback.onDownloadPaused()
        tracker.callback.onDownloadFinished()
        tracker.callback.onInstalled()
        // A null error reaches the listener as "fail null" and reaches analytics as download_fail
        // with the msg "null".
        tracker.callback.onDownloadError(null)

        idleUntil { hits.size >= 3 }
        Thread.sleep(200) // a fourth call would have arrived by now
        // Only the start URL carries the price, as p=1.5.
        assertEquals(listOf("/finish", "/install", "/start?p=1.5"), hits.sorted())
        assertEquals(listOf("start", "pause", "finish", "installed", "fail null"), heard)
        // The result field carries the step's name, and only the failure carries a msg.
        assertEquals(listOf("ad_download_event:download_start:", "ad_download_event:download_finish:",
            "ad_download_event:install_finish:", "ad_download_event:download_fail:null"), tracked)
    }
}
