/*
 * Checks that download records persist. A NativeDownloadModel with every field set is added to the
 * singleton DownloadRegistry, which stores it in the sp_ad_download_event preferences under its id
 * as the key. A fresh DownloadRegistry filled by CacheLoader must then give back a model with the
 * same JSON, and removing the entry deletes the key. A second test writes the preferences directly
 * and shows that DownloadEventStore.loadAll skips entries whose value does not parse, whose key is
 * not a number, or whose key is 0.
 */
package app.ad.download2

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import android.content.Context
import app.download.model.NativeDownloadModel
import app.download2.DownloadGlobals
import applink.AppLinkInfo
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil
import testing.stopApp

/** Download records are kept in sp_ad_download_event and come back after a restart. */
@RunWith(RobolectricTestRunner::class)
class DownloadRecordsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use fetches the preferences from the application again.
     */
    private val prefs get() = app.getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE)

    @Before
    fun setUp() {
        DownloadGlobals.appContext = app
    }

    @After
    fun tearDown() = stopApp()

    /**
     * Every nested part is filled, including the app link, the extra JSON, the event config and
     * the controller, so the JSON comparison covers the whole serialized form. The 77 is the
     * downloadId that findByPackageName later returns.
     */
    private fun record(id: Long) = NativeDownloadModel(
        DownloadInfo().apply {
            this.id = id; packageName = "com.example.game"; appName = "Game"; downloadUrl = "http://127.0.0.1/game.apk"
            appLinkInfo = AppLinkInfo("game://open", "http://127.0.0.1/page"); extra = JSONObject().put("tag", "feed")
        },
        AdDownloadEventConfig().apply {
            clickButtonTag = "button"; clickItemTag = "item"; clickLabel = "click"; clickStartLabel = "start"
            clickContinueLabel = "continue"; clickPauseLabel = "pause"; clickInstallLabel = "install"
            storageDenyLabel = "deny"; refer = "feed"; downloadScene = 2; enableV3Event = true
        },
        DownloadController().apply { downloadMode = 1; enableBackDialog = true },
        77
    ).apply {
        downloadStatus = 3; clickPauseTimes = 2; lastFailedErrMsg = "timeout"; downloadFinishReason = "done"
        beforeInstallFailedCodes = "1,2"
    }

    @Test
    fun savedRecordComesBackEqualAfterTheProcessStateIsDropped() {
        val saved = record(42)
        DownloadRegistry.InstanceHolder.INSTANCE.addEntry(saved)
        // The store is written off the test thread, so the test waits for the key to appear.
        idleUntil { prefs.contains("42") }

        // a new process: a fresh registry loads what the store holds
        val restarted = DownloadRegistry()
        CacheLoader(restarted).run()
        val restored = restarted.downloadEntries[42L]!!
        // Equal toJson strings show that every serialized field survived the round trip.
        assertEquals(saved.toJson().toString(), restored.toJson().toString())
        assertEquals("game://open", restored.adDownloadModel.appLinkInfo.openUrl)
        assertEquals(77, restarted.findByPackageName("com.example.game").downloadId)

        // Removing the entry also deletes its stored key, which the next line waits for.
        restarted.removeEntries(arrayListOf(restored))
        idleUntil { !prefs.contains("42") }
    }

    @Test
    fun corruptOrUnkeyedRecordsAreSkipped() {
        // commit writes synchronously, so loadAll sees all four entries at once.
        prefs.edit()
            .putString("43", record(43).toJson().toString())
            .putString("44", "{not json")
            .putString("abc", record(45).toJson().toString())
            .putString("0", record(0).toJson().toString())
            .commit()
        val loaded = DownloadEventStore.loadAll()
        // Only "43" survives. "44" holds no valid JSON, "abc" is not a number, and "0" is dropped
        // even though its JSON is valid.
        assertEquals(setOf(43L), loaded.keys)
        assertNull(loaded[44L])
    }
}
