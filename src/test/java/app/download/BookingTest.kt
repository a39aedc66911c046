/*
 * Tests the booking ("order") download flow against a local BookingServer, whose base URL goes
 * into the ad_order_host setting. The ad helper also puts each model into the singleton registry's
 * downloadModels. submitFromSdk posts to /booking/create, and the answer is kept both in
 * OrderDownloader's pendingOrders and in the sp_order_download preferences. The order's Wi-Fi
 * choice is then sent and an activity is started for it. Other tests cover an ad the registry
 * lacks, a click on a released booking app that downloads through TTAdSdk.onDownloadAdClick, and a
 * refused booking. tearDown stops the server and clears the shared singletons, the setting and the
 * events.
 */
package app.download

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import android.content.Context
import android.os.Looper
import app.ad.download2.DownloadRegistry
import app.download2.DownloadGlobals
import app.result.DownloadResult
import booking.BookingServer
import com.bytedance.sdk.openadsdk.TTAdSdk
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import filehost.FileHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import java.io.File

/** A booking goes to the booking endpoint, is stored and sets the order's Wi-Fi choice; a released app downloads. */
@RunWith(RobolectricTestRunner::class)
class BookingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * One server is started for each test instance and stopped in tearDown.
     */
    private val server = BookingServer().start()
    private val registry = DownloadRegistry.InstanceHolder.INSTANCE

    init {
        DownloadGlobals.appContext = app
        // The order endpoint points at the local server before any booking is sent.
        TTAdSdk.downloadSettings.put("ad_order_host", server.baseUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        TTAdSdk.downloadSettings.remove("ad_order_host")
        TTAdSdk.events.clear()
        registry.downloadModels.clear()
        OrderDownloader.InstanceHolder.INSTANCE.pendingOrders.clear()
        stopApp()
    }

    private fun ad(id: Long, url: String) = DownloadInfo().apply {
        this.id = id; packageName = "com.example.booked"; appName = "Booked"; downloadUrl = url
        // logExtra is a JSON string carrying a req_id built from the id, for example "req-29".
        logExtra = JSONObject().put("req_id", "req-$id").toString()
    }.also { registry.downloadModels[id] = it }

    @Test
    fun bookingRoundTripStoresTheOrderAndSetsNeedWifi() {
        val ad = ad(29, "http://127.0.0.1/booked.apk")
        OrderDownloader.InstanceHolder.INSTANCE.submitFromSdk(ad)

        val prefs = app.getSharedPreferences("sp_order_download", Context.MODE_PRIVATE)
        // The store is written asynchronously. Its key "adorder-1" joins the type "ad" with the
        // order id "order-1", the same pair findOrder is given below.
        idleUntil { prefs.contains("adorder-1") }
        val create = server.requests.first { it.first == "/booking/create" }.second
        // convert_info is a JSON string nested inside the JSON body, so it is parsed twice. Its
        // cid equals the ad id 29.
        assertEquals(29L, JSONObject(JSONObject(create).getString("convert_info")).getLong("cid"))
        assertEquals("http://127.0.0.1/booked.apk", JSONObject(create).getString("order_url"))

        // the answer is kept: in memory and in sp_order_download, readable again
        val stored = OrderDownloader.findOrder("ad", "order-1")!!
        assertEquals("order-1", stored.orderId)
        assertEquals("http://127.0.0.1/booked.apk", stored.orderUrl)
        assertEquals(29L, stored.downloadModel.id)
        // The order is also held in memory under the same joined key.
        assertNotNull(OrderDownloader.InstanceHolder.INSTANCE.pendingOrders["adorder-1"])
        idleUntil { TTAdSdk.events.any { it.first == "add_order_download" } }

        // the order's Wi-Fi flag reaches the endpoint
        idleUntil { server.orders["order-1"]?.needWifi == 1 }
        assertEquals("order-1", TTAdSdk.events.first { it.first == "order_download_wifi_choose" }.second.getString("order_id"))
        // the delegate screen opens for the order
        val intent = shadowOf(app).nextStartedActivity
        // The started intent carries type 13 and the order id.
        assertEquals(13, intent.getIntExtra("type", 0))
        assertEquals("order-1", intent.getStringExtra("order_id"))
    }

    @Test
    fun aBookingForAnAdTheRegistryDoesNotHoldIsStillSent() {
        val ad = ad(31, "http://127.0.0.1/booked.apk")
        // With the model gone from the registry, the request must be built from the ad passed in,
        // and the cid 31 shows that it is.
        registry.downloadModels.remove(31L)
        OrderDownloader.InstanceHolder.INSTANCE.submitFromSdk(ad)
        idleUntil { server.requests.any { it.first == "/booking/create" } }
        val create = server.requests.first { it.first == "/booking/create" }.second
        assertEquals(31L, JSONObject(JSONObject(create).getString("convert_info")).getLong("cid"))
    }

    @Test
    fun aClickOnABookingAdWhoseAppIsReleasedDownloadsItOnce() {
        val files = FileHost().start()
        try {
            // Deterministic content, compared byte for byte with the saved file.
            val bytes = ByteArray(30_000) { (it % 251).toByte() }
            val url = files.put("booked.apk", bytes)
            // The server is told the app is released, with this download JSON describing it.
            server.release(url, JSONObject().put("id", 28).put("package_name", "com.example.booked").put("app_name", "Booked").put("download_url", url))
            val ad = DownloadInfo().apply {
                // isOrderDownload = 1 sends the click through the booking path.
                id = 28; packageName = "com.example.booked"; appName = "Booked"; downloadUrl = url; isOrderDownload = 1
                logExtra = JSONObject().put("req_id", "req-28").toString()
            }
            var finished = false
            val listener = object : DownloadTaskListener {
                override fun onDownloadStart(downloadEntry: DownloadEntry) {}
                override fun onIdle() {}
                override fun onDownloadPaused() {}
                override fun onDownloadCancelled() {}
                override fun onDownloadError(error: DownloadResult?) {}
                override fun onDownloadFinished() { finished = true }
                override fun onInstalled() {}
            }
            val handler = TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)!!

            idleUntil { finished }
            assertArrayEquals(bytes, File(handler.downloadInfo!!.savePath, "booked.apk").readBytes())
            // One create request and one range request on the file host show that the download ran
            // only once.
            assertEquals(1, server.requests.count { it.first == "/booking/create" })
            assertEquals(1, files.ranges.size)
        } finally {
            files.stop()
        }
    }

    @Test
    fun refusedBookingShowsTheRetryMessageAndStoresNothing() {
        // An empty download URL makes the booking fail.
        val ad = ad(30, "")
        OrderDownloader.InstanceHolder.INSTANCE.submitFromSdk(ad)
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The toast shows the retry message.
        assertEquals("预约失败，请重试", ShadowToast.getTextOfLatestToast())
        // Nothing was written to sp_order_download, and findOrder finds no order.
        assertEquals(0, app.getSharedPreferences("sp_order_download", Context.MODE_PRIVATE).all.size)
        assertNull(OrderDownloader.findOrder("ad", "order-1"))
    }
}
