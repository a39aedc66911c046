/*
 * Exercises what happens after an ad's download. Installs are detected by a package broadcast, by
 * a market status broadcast and by a delayed check after a restart, and reminders are sent for
 * downloads left unfinished or not installed. Tests either click through TTAdSdk.onDownloadAdClick
 * against a local FileHost or register a NativeDownloadModel directly in the shared
 * DownloadRegistry. They then set the switches they need in TTAdSdk.downloadSettings and move
 * Robolectric's main-looper clock forward to fire delayed reminders. Preferences written by the
 * library are read back to check what a restart would find. tearDown clears every settings key,
 * the registry maps, the retain manager's pending info and the events, because all of these live
 * beyond a single test.
 */
package app.download2

import ad.download.settings.DownloadUtils
import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import app.ad.download2.DownloadRegistry
import app.download.DownloadBinder
import app.download.model.NativeDownloadModel
import app.obrafen.ObraFenDownloadReceiver
import app.result.DownloadResult
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ss.android.socialbase.paidownloader.downloader.DownloadCache
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import filehost.FileHost
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.stopApp
import java.time.Duration
import java.util.Collections
import com.ss.android.socialbase.paidownloader.model.DownloadInfo as EngineInfo

/**
 * The downloaded app's installation is detected; a paused download brings a reminder after its timer, and a
 * market download not installed is checked again after a cold start.
 */
@RunWith(RobolectricTestRunner::class)
class InstallAndRetainTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The process-wide registry the library itself uses, so entries put here are the ones its code
     * finds by ad id.
     */
    private val registry = DownloadRegistry.InstanceHolder.INSTANCE

    init {
        DownloadGlobals.appContext = app
    }

    private val host = FileHost().start()
    /**
     * Synchronized because download threads add to it while the test thread polls it.
     */
    private val heard: MutableList<String> = Collections.synchronizedList(mutableListOf())
    private val listener = object : DownloadTaskListener {
        override fun onDownloadStart(downloadEntry: DownloadEntry) {}
        override fun onIdle() {}
        override fun onDownloadPaused() { heard += "paused" }
        override fun onDownloadCancelled() {}
        override fun onDownloadError(error: DownloadResult?) {}
        override fun onDownloadFinished() { heard += "finished" }
        override fun onInstalled() { heard += "installed" }
    }

    /** The host's click on the download button of ad [id], whose app the file host serves at [url]. */
    private fun click(id: Long, url: String): DownloadTask = TTAdSdk.onDownloadAdClick(app,
        DownloadInfo().apply { this.id = id; packageName = "com.example.game$id"; appName = "Game"; downloadUrl = url },
        AdDownloadEventConfig(), DownloadController(), listener, 2)!!

    @After
    fun tearDown() {
        host.stop()
        DownloadRetainManager.SingletonHolder.INSTANCE.pendingInstallInfo = null
        // The keys are copied into a list first, so removing them does not change the collection
        // being iterated.
        for (key in TTAdSdk.downloadSettings.keys().asSequence().toList()) TTAdSdk.downloadSettings.remove(key)
        TTAdSdk.events.clear()
        registry.downloadEntries.clear()
        registry.downloadModels.clear()
        stopApp()
    }

    /**
     * Registers a model with the given engine download id and no click, for tests that start from
     * stored state.
     */
    private fun model(id: Long, downloadId: Int) = NativeDownloadModel(
        DownloadInfo().apply { this.id = id; packageName = "com.example.game$id"; appName = "Game"; downloadUrl = "http://127.0.0.1/game$id.apk" },
        AdDownloadEventConfig(), DownloadController(), downloadId
    ).also { registry.downloadEntries[id] = it }

    /** An app with a launcher screen is installed (the library checks both). */
    private fun install(packageName: String) {
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { this.packageName = packageName })
        val main = ComponentName(packageName, "$packageName.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    }

    @Test
    fun aDownloadedAppIsRemindedOfWhileNotInstalledAndItsInstallationIsDetected() {
        // Per-record reminder for an uninstalled app, with a 60 000 ms delay.
        TTAdSdk.downloadSettings.put("whether_uninstalled_retain_push_per_download_record", 1).put("uninstalled_push_delay_time", 60_000)
        val handler = click(30, host.put("game30.apk", ByteArray(5000)))
        idleUntil { "finished" in heard }
        val model = handler.checker.model
        assertTrue(model.isListeningInstallFinish)
        // still not installed after its timer: the day's reminder is recorded
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        // 61 s passes the 60 s delay; the stored value is the start of today, not the moment the
        // reminder fired.
        assertEquals(DownloadUtils.getTodayStartMillis(), model.uninstalledPushRetainTimestamp)

        // another app's installation is not this download's
        install("com.example.unrelated")
        // An ACTION_PACKAGE_ADDED broadcast with a package: data URI naming the added app.
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.unrelated")))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(model.hasSendInstallFinish.get())

        install("com.example.game30")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game30")))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(model.hasSendInstallFinish.get())
        // Way 1 is detection by this broadcast; the restart check below gives 2 and the market
        // broadcast gives 3.
        assertEquals(1, model.sendInstallFinishWay)
        val event = TTAdSdk.events.single { it.first == "install_finish" }.second
        assertEquals("com.example.game30", event.getString("package_name"))
        // the ad's view hears it and the handler starts nothing more
        assertTrue("installed" in heard)
        assertTrue(handler.installed)
        // the record is saved as installed
        idleUntil { app.getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE).getString("30", "")!!.contains("\"hasSendInstallFinish\":true") }
    }

    @Test
    fun installCorrectCheckAfterRestartFindsTheInstalledApp() {
        // Ad 32 with engine download id 320.
        val model = model(32, 320)
        registry.downloadModels[32L] = model.adDownloadModel
        install("com.example.game32")
        // the entry the library kept before the restart: ad id -> time it went to install, a
        // second short of the 30-minute check delay, so the check is due a second after the restart
        val prefs = app.getSharedPreferences("sp_download_install_correct", Context.MODE_PRIVATE)
        // Stored as a string inside a JSON object keyed by the ad id, and committed synchronously
        // so the checker reads it.
        prefs.edit().putString("nativemodel_install_correct_timestamp", JSONObject().put("32", (System.currentTimeMillis() - 1_799_000).toString()).toString()).commit()
        // The ad id is put into the store the checker is built with.
        ClickIdStore.InstanceHolder.INSTANCE.clickIdMap["32"] = "1"

        // run() returns before the check completes, so the install event is awaited.
        InstallCorrectChecker(ClickIdStore.InstanceHolder.INSTANCE).run()
        idleUntil { TTAdSdk.events.any { it.first == "install_finish" } }
        // getEntry finds the model registered above by its ad id.
        val restored = registry.getEntry(32)!!
        assertTrue(restored.hasSendInstallFinishCorrectInInstallCorrect.get())
        assertEquals(2, restored.sendInstallFinishWay)
        // the entry is done: dropped from the stored map
        idleUntil { prefs.getString("nativemodel_install_correct_timestamp", "") == "{}" }
    }

    @Test
    fun aPausedDownloadGetsOneReminderThroughTheHostUiAfterItsTimer() {
        // Unfinished-download reminder switched on under "ad", firing 60 s after a pause.
        TTAdSdk.downloadSettings.put("ad", JSONObject().put("unfinished_retain_with_push", 1).put("unfinished_push_delay_time", 60_000))
        host.delayPerBlockMillis = 20
        val url = host.put("game33.apk", ByteArray(400_000))
        val handler = click(33, url)
        idleUntil { handler.downloadInfo!!.curBytes > 20_000 }
        // the user pauses it
        click(33, url)
        idleUntil { "paused" in heard }
        val engineInfo = handler.downloadInfo!!
        // 59 s is still short of the 60 s delay, so no toast yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59))
        assertNull(ShadowToast.getTextOfLatestToast())

        // Two more seconds, 61 in all, pass the delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The exact reminder text the host UI shows for the app named "Game".
        assertEquals("Game 还未下载完成，回来继续下载吧", ShadowToast.getTextOfLatestToast())
        // The retain manager keeps the engine record it reminded about.
        assertSame(engineInfo, DownloadRetainManager.SingletonHolder.INSTANCE.pendingInstallInfo)
        val retain = app.getSharedPreferences("sp_download_retain", Context.MODE_PRIVATE)
        // The reminded task's engine id is stored as a string.
        idleUntil { retain.getString("unfinished_non_subjective_unfinished_pushed_id", null) == engineInfo.id.toString() }

        // one reminder at a time: a second pause the same day brings none
        ShadowToast.reset()
        heard.clear()
        click(33, url)
        // The wait for RUNNING makes sure the next click pauses the resumed download rather than
        // resuming it again.
        idleUntil { engineInfo.status == EngineInfo.STATUS_RUNNING }
        click(33, url)
        idleUntil { "paused" in heard }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertNull(ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun marketInstallBroadcastEndsTheDownloadAsInstalled() {
        TTAdSdk.downloadSettings.put("ad", JSONObject().put("enable_send_install_finish_by_miui_market_broadcast", 1))
        val model = model(35, 350)
        // registered as the market jump does
        app.registerReceiver(ObraFenDownloadReceiver(), IntentFilter("com.xiaomi.market.DIRECT_MAIL_STATUS"))
        fun status(code: Int) = app.sendBroadcast(Intent("com.xiaomi.market.DIRECT_MAIL_STATUS")
            .putExtra("statusCode", code).putExtra("packageName", "com.example.game35"))

        // 3002 is reported in the event but leaves the install flag false.
        status(3002)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3002, TTAdSdk.events.single { it.first == "bdal_miui_market_download_finish" }.second.getInt("miui_market_download_status_code"))
        assertFalse(model.hasSendInstallFinish.get())

        // 3008 ends the download as installed.
        status(3008)
        shadowOf(Looper.getMainLooper()).idle()
        idleUntil { model.hasSendInstallFinish.get() }
        // Way 3 is detection by the market broadcast.
        assertEquals(3, model.sendInstallFinishWay)
        assertEquals("com.example.game35", TTAdSdk.events.single { it.first == "install_finish" }.second.getString("package_name"))
    }

    @Test
    fun perRecordCheckGoesOnAfterARestartWithTheTimeLeft() {
        val settings = JSONObject().put("whether_unfinished_retain_push_per_download_record", 1).put("unfinished_push_delay_time", 60_000)
        // the task's settings (by download id) are the global ones, the recovery switch is under "ad"
        for (key in settings.keys()) TTAdSdk.downloadSettings.put(key, settings.get(key))
        TTAdSdk.downloadSettings.put("ad", settings)
        val model = model(34, 340)
        // Engine record for download id 340, saved with status -2, so the recovery finds the task
        // in the engine cache.
        DownloadCache.getInstance().save(EngineInfo().apply { id = 340; setStatus(-2) })
        // before the restart the check of task 34 had run for 40 s
        app.getSharedPreferences("sp_download_retain", Context.MODE_PRIVATE).edit()
            .putString("unfinished_push_retain_models_timestamp", JSONObject().put("34", (System.currentTimeMillis() - 40_000).toString()).toString()).commit()

        // The stored start lies 40 s back, so about 20 s of the 60 s delay remain.
        RetainRecoverTask(DownloadRetainManager()).run()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18))
        // After 18 s the remaining time has not passed and the timestamp is still -1.
        assertEquals(-1L, model.unfinishedPushRetainTimestamp)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three more seconds, 21 in all, pass the remaining time, and the value set is today's
        // start.
        assertEquals(DownloadUtils.getTodayStartMillis(), model.unfinishedPushRetainTimestamp)
        // the day's record is stored with the task
        idleUntil { app.getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE).getString("34", "")!!.contains("\"unfinished_push_retain_timestamp\":${model.unfinishedPushRetainTimestamp}") }
    }

    @Test
    fun aColdStartRemindsOfAMarketDownloadNotYetInstalledAndBindsIt() {
        // Cleared so the cold start begins with no entries left from earlier steps.
        registry.downloadEntries.clear()
        // Market-reminder switches for a reboot, with strategy 1 and a delay-check value of 10.
        TTAdSdk.downloadSettings.put("ad", JSONObject().put("enable_market_download_push_retain_opt", 1)
            .put("enable_market_download_push_retain_opt_for_reboot", 1).put("market_download_push_retain_strategy", 1)
            .put("market_download_push_retain_delay_check_timestamp_for_reboot", 10))
        // The first market open is 86 400 000 ms (24 h) before today's start, so it falls on an
        // earlier day.
        val model = model(62, 620).apply { firstMarketOpenSuccessTimestamp = DownloadUtils.getTodayStartMillis() - 86_400_000L }

        // Run on the test thread the way a cold start would run it.
        RetainTask().run()

        // The try and the result events both come from this single run.
        idleUntil { TTAdSdk.events.any { it.first == "bdal_market_download_push_retain_result" } }
        assertTrue(TTAdSdk.events.any { it.first == "bdal_try_show_market_download_push_retain" })
        // the cold start had bound no handler: the reminder binds the ad so its actions can run
        idleUntil { DownloadBinder.getInstance().getHandler(model.adDownloadModel.downloadUrl) != null }
    }
}
