/*
 * Opens WebViewActivity through Robolectric with an intent that carries an adId and, optionally, a
 * url, then checks what its AdWebView loads and which tracking events it reports. setUp fills
 * AppGlobals with the app context and a config whose event callback records strings of the form
 * "event:result" into tracked. The download test serves 3000 bytes from a local HTTP server and
 * fires the web view's download listener with that URL. It waits for the finished event and then
 * compares the saved file byte for byte.
 */
package com.alralin.ad.activity

import android.content.Intent
import android.os.Environment
import app.global.AppGlobals
import com.alralin.ad.view.AdWebView
import com.alralin.target.ad.R
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil
import testing.sdkConfig
import testing.stopApp
import java.io.File
import java.net.InetSocketAddress

/** The landing page opens the URL it is given and downloads what the page offers. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The list is synchronized so that additions and reads made from different threads do not
     * interleave.
     */
    private val tracked = java.util.Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun setUp() {
        // what TargetAdSdk.init does with the app's config
        AppGlobals.context = app
        // Each event is recorded as its name plus the params' result field, for example
        // ad_landing_event:activity_created.
        AppGlobals.sdkConfig = sdkConfig { event, params -> tracked.add(event + ":" + params.optString("result")) }
    }

    @After
    fun tearDown() = stopApp()

    private fun open(url: String?): WebViewActivity {
        val intent = Intent(app, WebViewActivity::class.java).putExtra("adId", 7L)
        // The "no url" case leaves the extra out entirely rather than passing null, and the web
        // view then loads nothing.
        if (url != null) intent.putExtra("url", url)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    @Test
    fun loadsTheGivenUrlAndNothingWithoutOne() {
        // Robolectric's web view records the URL given to loadUrl without fetching it, so nothing
        // needs to listen on port 1.
        val page = open("http://127.0.0.1:1/landing")
        assertEquals("http://127.0.0.1:1/landing", shadowOf(page.findViewById<AdWebView>(R.id.webView)).lastLoadedUrl)
        // The first event tracked must be the landing event, with result activity_created.
        assertEquals("ad_landing_event:activity_created", tracked.first())

        val empty = open(null)
        assertNull(shadowOf(empty.findViewById<AdWebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun aDownloadOfferedByThePageIsSaved() {
        val bytes = ByteArray(3000) { it.toByte() }
        // Port 0 asks the system for a free port, which is read back later from
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/game.apk") { exchange ->
                exchange.sendResponseHeaders(200, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        try {
            val page = open("http://127.0.0.1:${server.address.port}/landing")
            val url = "http://127.0.0.1:${server.address.port}/game.apk"
            // Calls the download listener the activity installed on the web view, as the WebView
            // itself would when the page offers a file.
            shadowOf(page.findViewById<AdWebView>(R.id.webView)).downloadListener
                .onDownloadStart(url, "test-agent", null, "application/vnd.android.package-archive", bytes.size.toLong())
            // The download finishes asynchronously, so idleUntil waits for the finished event
            // before the file is read.
            idleUntil { "ad_download_event:download_finished" in tracked }
            // The saved name is the URL's last path segment, game.apk, in the app's external
            // Downloads directory.
            val file = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game.apk")
            assertArrayEquals(bytes, file.readBytes())
            // tracked[0] is the landing event, so the download start must be the very next event
            // recorded.
            assertEquals("ad_download_event:download_start", tracked[1])
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            server.stop(0)
        }
    }
}
