/*
 * Drives an ad click through TTAdSdk.onDownloadAdClick against a local FileHost, then reads the
 * click-id content provider back through the application's ContentResolver. Each test builds the
 * ad's DownloadInfo, puts a click id into its logExtra JSON and clicks. It then waits with
 * idleUntil for the listener's recorded callbacks and checks the provider rows and the events
 * TTAdSdk collected. The init block runs before any click, so the library and ClickIdResolver use
 * this test's application. tearDown resets the queue, the registry, the events and the database
 * holder, because these outlive a single test.
 */
package app.download2

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import android.content.ContentValues
import android.content.Context
import app.ad.download2.DownloadRegistry
import app.download.model.NativeDownloadModel
import app.result.DownloadResult
import com.bytedance.sdk.openadsdk.TTAdSdk
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import filehost.FileHost
import java.util.Collections
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil
import testing.stopApp

/** A clicked ad's click id goes into the library's click-id provider before its download, and is cleared after 2 h. */
@RunWith(RobolectricTestRunner::class)
class ClickIdProviderTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The authority is built from the running package name, so the URI reaches the provider in
     * whichever application Robolectric creates for this test.
     */
    private val authority = app.packageName + ".downloadlib.addownload.TTDownloaderProvider"
    private val uri = ClickIdResolver.buildClickUri(authority)

    /**
     * Both are set before the first click because the library reads this context and resolver, and
     * each test gets a new application object.
     */
    init {
        DownloadGlobals.appContext = app
        ClickIdResolver.resolver = app.contentResolver
    }

    private val host = FileHost().start()
    /**
     * Synchronized because the callbacks arrive on download threads while the test thread polls
     * this list inside idleUntil.
     */
    private val heard: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val listener = object : DownloadTaskListener {
        override fun onDownloadStart(downloadEntry: DownloadEntry) { heard += "start" }
        override fun onIdle() {}
        override fun onDownloadPaused() {}
        override fun onDownloadCancelled() {}
        override fun onDownloadError(error: DownloadResult?) { heard += "error" }
        override fun onDownloadFinished() { heard += "finished" }
        override fun onInstalled() {}
    }

    @After
    fun tearDown() {
        host.stop()
        // the download joined the library's queue
        DownloadTaskQueue.started.set(false)
        DownloadTaskQueue.downloadingList.clear()
        DownloadTaskQueue.waitingList.clear()
        DownloadRegistry.InstanceHolder.INSTANCE.downloadEntries.clear()
        TTAdSdk.events.clear()
        // the provider's database is held for the process; the next test has a new application
        database.DatabaseHolder.instance = null
        stopApp()
    }

    private fun info() = DownloadInfo().apply {
        id = 31; packageName = "com.example.game"; appName = "Game"; downloadUrl = "http://127.0.0.1/game.apk"
    }

    /**
     * Reads every provider row for the three columns in cursor order; the !! fails the test if the
     * query returns null instead of a cursor.
     */
    private fun rows(): List<Triple<String, String, String>> =
        app.contentResolver.query(uri, arrayOf("downloadUrl", "packageName", "clickId"), null, null, null)!!.use { c ->
            generateSequence { if (c.moveToNext()) Triple(c.getString(0), c.getString(1), c.getString(2)) else null }.toList()
        }

    /** The last event [name] (a copy of the list: the library adds events from its threads). */
    private fun event(name: String) = TTAdSdk.events.toTypedArray().lastOrNull { it.first == name }?.second

    /** The host's click on the download button of an ad whose log_extra carries [clickId]. */
    private fun click(info: DownloadInfo, clickId: String): DownloadTask {
        // The library takes the click id from the "clickid" key of this JSON string.
        info.logExtra = JSONObject().put("clickid", clickId).toString()
        // The final 2 is the value the button-click tests pass; the !! fails the test if no
        // handler is returned.
        return TTAdSdk.onDownloadAdClick(app, info, AdDownloadEventConfig(), DownloadController(), listener, 2)!!
    }

    @Test
    fun aClickedAdsClickIdGoesIntoTheProviderOnceThenItsDownloadStarts() {
        // 20 000 bytes whose values cycle 0..255 because toByte wraps at 256; the local host's URL
        // replaces the one info() sets.
        val info = info().apply { downloadUrl = host.put("game.apk", ByteArray(20_000) { it.toByte() }) }
        val handler = click(info, "click-77")

        idleUntil { "finished" in heard }
        // the rows of this ad (the provider's database lives as long as the process)
        fun mine() = rows().filter { it.first == info.downloadUrl }
        // Exactly one row for this URL, holding the package and click id of this ad.
        assertEquals(listOf(Triple(info.downloadUrl, "com.example.game", "click-77")), mine())
        val inserted = event("bdal_click_id_content_provider_insert_result")!!
        assertEquals(0, inserted.getInt("content_provider_click_id_event_result"))
        assertEquals(1, inserted.getInt("real_do_insert_sign"))
        assertEquals(0, inserted.getInt("get_query_invalid_data"))
        assertTrue(info.clickIdInjected)

        // the record is there and complete: a new start inserts nothing again (result 6) and the download goes on
        TTAdSdk.events.clear()
        // Starts the same handler a second time; the finished count must reach 2, so the download
        // really ran again.
        handler.start(true, true)
        idleUntil { heard.count { it == "finished" } == 2 }
        // Still one row, so the second start did not add a duplicate record.
        assertEquals(1, mine().size)
        // The result codes in the order the events were recorded: one for the new start's insert
        // attempt, then a second report.
        assertEquals(listOf(6, 5), TTAdSdk.events.toTypedArray().filter { it.first == "bdal_click_id_content_provider_insert_result" }
            .map { it.second.getInt("content_provider_click_id_event_result") })
    }

    @Test
    fun recordsTwoHoursOldAreClearedOncePerDayWhenAClickIdGoesIn() {
        val now = System.currentTimeMillis()
        // The old record is 3 h old (10 800 000 ms) and the new one 1 h old (3 600 000 ms), so the
        // 2 h cutoff falls between them.
        for ((url, age) in listOf("http://127.0.0.1/old.apk" to 3 * 3_600_000L, "http://127.0.0.1/new.apk" to 3_600_000L)) {
            app.contentResolver.insert(uri, ContentValues().apply {
                // The timestamp is stored as a string of epoch milliseconds; packageName varies
                // with URL length only to keep the two rows distinct.
                put("downloadUrl", url); put("packageName", "pkg" + url.length); put("clickId", "c"); put("timestamp", (now - age).toString())
            })
        }
        val url = host.put("game.apk", ByteArray(1000))
        click(info().apply { downloadUrl = url }, "click-1")
        // Waits for both the clear event and the finish, because the two complete on different
        // threads in either order.
        idleUntil { event("bdal_click_id_content_provider_clear_result") != null && "finished" in heard }

        val urls = rows().map { it.first }
        assertTrue("http://127.0.0.1/old.apk" !in urls && "http://127.0.0.1/new.apk" in urls && url in urls)
        val result = event("bdal_click_id_content_provider_clear_result")!!
        assertEquals(0, result.getInt("content_provider_delete_result_code"))
        // Exactly one row removed, the 3 h one.
        assertEquals(1, result.getInt("content_provider_record_clear_row_quantity"))
        // The stored clear time is what the daily check reads on the next click.
        assertTrue(app.getSharedPreferences("sp_content_provider_clear", Context.MODE_PRIVATE).contains("content_provider_clear_time"))

        // the same day the cleanup does not run again
        TTAdSdk.events.clear()
        // A different id, package and URL, so this is a new download rather than the first one
        // restarted.
        click(info().apply { id = 32; packageName = "com.example.other"; downloadUrl = host.put("other.apk", ByteArray(1000)) }, "click-2")
        idleUntil { heard.count { it == "finished" } == 2 }
        // Events were cleared before this click, so a null here means the cleanup was skipped.
        assertEquals(null, event("bdal_click_id_content_provider_clear_result"))
    }

    @Test
    fun clickIdFromLogExtraGoesWithTheDownloadOnlyWhenFound() {
        // Builds the model directly, with no click, so insertClickId is checked on its own.
        fun model(logExtra: String?) = NativeDownloadModel(info().apply { this.logExtra = logExtra }, AdDownloadEventConfig(), DownloadController(), 0)
        // A found click id comes back as a name/value pair.
        val param = ClickIdInserter.insertClickId(model(JSONObject().put("clickid", "cid-9").toString()))!!
        assertEquals("clickid" to "cid-9", param.name to param.value)
        assertEquals(1, event("bdal_download_click_id_insert")!!.getInt("click_id_success"))

        // A null logExtra and "{}" (JSON without "clickid") both return null but report different
        // click_id_success codes, 2 and 3.
        assertEquals(null, ClickIdInserter.insertClickId(model(null)))
        assertEquals(2, event("bdal_download_click_id_insert")!!.getInt("click_id_success"))
        assertEquals(null, ClickIdInserter.insertClickId(model("{}")))
        assertEquals(3, event("bdal_download_click_id_insert")!!.getInt("click_id_success"))
    }
}
