/*
 * Checks what a single call of TTAdSdk.onDownloadAdClick does with a download ad: start the
 * download, pause or resume it, open a compliance dialog, report a failing compliance endpoint, or
 * launch an already installed app. Two local servers back each test. FileHost serves the APK bytes
 * and records Range headers, and ComplianceServer answers compliance lookups and records each
 * request. ViewListener collects the callbacks the ad's view would get, while idleUntil polls
 * until the background download reaches the state awaited. The init block sets the global context
 * and the settings keys the library reads, and tearDown removes those keys and stops both servers.
 */
package app.download2

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import app.ad.download2.CacheLoader
import app.ad.download2.DownloadRegistry
import app.result.DownloadResult
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ss.android.paidownloadlib.activity.AppInfoDialogActivity
import compliance.ComplianceServer
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import download.database.SqlDownloadCache
import filehost.FileHost
import com.ss.android.socialbase.paidownloader.model.DownloadInfo as EngineRecord
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.stopApp
import testing.tap
import testing.withText

/**
 * The host's click on a download ad reaches the ad's handler through the library's binder, which starts the
 * download, or first shows the compliance dialog when the ad needs one.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadClickTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The compliance endpoint; a click is not throttled after the last test's click. */
    private val compliance = ComplianceServer().start()

    init {
        DownloadGlobals.appContext = app
        // Points the library's compliance requests at the local server; both keys are removed
        // again in tearDown.
        TTAdSdk.downloadSettings.put("compliance_host", compliance.baseUrl).put("intercept_mistake_click", 0)
    }

    @After
    fun tearDown() {
        files.stop()
        compliance.stop()
        TTAdSdk.downloadSettings.remove("compliance_host")
        TTAdSdk.downloadSettings.remove("intercept_mistake_click")
        TTAdSdk.events.clear()
        stopApp()
    }

    /**
     * Initialized with the instance, after the init block, so the host is already running when a
     * test method starts.
     */
    private val files = FileHost().start()

    /** What the ad's view hears. */
    private class ViewListener : DownloadTaskListener {
        // Every onDownloadStart is kept so a test can assert there was exactly one, even across a
        // pause and a resume.
        val started = mutableListOf<DownloadEntry>()
        var finished = false
        var paused = false
        override fun onDownloadStart(downloadEntry: DownloadEntry) { started.add(downloadEntry) }
        override fun onIdle() {}
        override fun onDownloadPaused() { paused = true }
        override fun onDownloadCancelled() {}
        override fun onDownloadError(error: DownloadResult?) {}
        override fun onDownloadFinished() { finished = true }
        override fun onInstalled() {}
    }

    private fun ad(id: Long) = DownloadInfo().apply {
        this.id = id
        packageName = "com.example.game$id"
        appName = "Game"
        // 1000 bytes cycling 0..255; the id in the file name gives each ad its own URL.
        downloadUrl = files.put("game$id.apk", ByteArray(1000) { it.toByte() })
    }

    /** An ad that needs compliance, whose app the compliance endpoint knows. */
    private fun adNeedingCompliance(id: Long) = ad(id).apply { complianceRequired = true }.also {
        compliance.addApp(it.packageName, JSONObject().put("app_name", "Game").put("version_name", "1.0")
            .put("developer_name", "Example Studio"))
    }

    @Test
    fun buttonClickStartsTheAdsDownload() {
        val listener = ViewListener()
        val ad = ad(31)
        // Mode 2 starts at once: onDownloadStart has already been heard, with the same
        // DownloadInfo object, when the call returns.
        val handler = TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)!!
        assertSame(ad, listener.started.single())
        // the request left through the handler's download step to the engine, which fetches the URL
        assertEquals(ad.downloadUrl, handler.downloadInfo!!.url)
        testing.idleUntil { listener.finished }
        // All 1000 bytes are counted in the engine's record.
        assertEquals(1000L, handler.downloadInfo!!.curBytes)
    }

    @Test
    fun cardClickStartsOnlyWhenTheAdDownloadsOnClick() {
        val listener = ViewListener()
        // Mode 1 with a default controller starts nothing; the same mode with downloadMode 1
        // starts ad 33.
        TTAdSdk.onDownloadAdClick(app, ad(32), AdDownloadEventConfig(), DownloadController(), listener, 1)
        assertEquals(0, listener.started.size)
        val clickToDownload = DownloadController().apply { downloadMode = 1 }
        TTAdSdk.onDownloadAdClick(app, ad(33), AdDownloadEventConfig(), clickToDownload, listener, 1)
        assertEquals(33L, listener.started.single().id)
        testing.idleUntil { listener.finished }
    }

    @Test
    fun theButtonPausesARunningDownloadAndResumesItFromTheByteReached() {
        // A 20 ms delay per block slows the transfer so the second click lands while the download
        // is still running.
        files.delayPerBlockMillis = 20
        // 200 000 bytes of (i*7) mod 256, so a resume from the wrong offset would change the bytes
        // compared at the end.
        val bytes = ByteArray(200_000) { (it * 7).toByte() }
        val ad = ad(34).apply { downloadUrl = files.put("game34.apk", bytes) }
        val listener = ViewListener()
        val handler = TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)!!
        testing.idleUntil { handler.downloadInfo!!.curBytes > 20_000 }

        // The same ad clicked while running is paused.
        TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)
        testing.idleUntil { listener.paused }
        val record = handler.downloadInfo!!
        assertEquals(EngineRecord.STATUS_PAUSED, record.status)
        assertEquals(1, handler.checker.model.clickPauseTimes)
        val reached = record.curBytes
        // the pause is kept for a restart: in the ad's download record and in the engine's store
        testing.idleUntil { app.getSharedPreferences("sp_ad_download_event", android.content.Context.MODE_PRIVATE).getString("34", "")!!.contains("\"mClickPauseTimes\":1") }
        // A fresh registry filled by CacheLoader reads what was persisted, as it would after a
        // restart.
        val restarted = DownloadRegistry().also { CacheLoader(it).run() }
        assertEquals(1, restarted.downloadEntries[34L]!!.clickPauseTimes)
        assertEquals(EngineRecord.STATUS_PAUSED, SqlDownloadCache.getInstance().getDownloadInfo(record.id)!!.status)

        // Full speed for the resume.
        files.delayPerBlockMillis = 0
        TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)
        testing.idleUntil { listener.finished }
        // The resume requested a Range starting at the byte reached, not the whole file again.
        assert("bytes=$reached-" in files.ranges) { files.ranges }
        assertArrayEquals(bytes, java.io.File(record.savePath, "game34.apk").readBytes())
        // Still one start, so the resume did not call onDownloadStart again.
        assertEquals(1, listener.started.size)
    }

    @Test
    fun anAdThatNeedsComplianceShowsItsDialogWhoseDownloadStartsTheDownload() {
        val ad = adNeedingCompliance(35)
        val listener = ViewListener()
        TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)

        // the click asks the compliance endpoint and opens the dialog instead of downloading
        testing.idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(AppInfoDialogActivity::class.java.name, started.component!!.className)
        assertEquals(ad.packageName, compliance.requests.single().optString("package_name"))
        assertTrue(listener.started.isEmpty())

        // Building the activity from the captured intent runs its setup, which shows the dialog
        // checked below.
        Robolectric.buildActivity(AppInfoDialogActivity::class.java, started).setup()
        val dialog = ShadowDialog.getLatestDialog()
        // Taps the dialog's view labelled "Download".
        tap(dialog.window!!.decorView.withText("Download"))
        testing.idleUntil { listener.finished }
        assertSame(ad, listener.started.single())
    }

    @Test
    fun aFailingComplianceEndpointIsAskedSixTimesMoreThenTheUserIsToldAndNothingDownloads() {
        // Every compliance request now fails.
        compliance.failing = true
        val listener = ViewListener()
        TTAdSdk.onDownloadAdClick(app, adNeedingCompliance(36), AdDownloadEventConfig(), DownloadController(), listener, 2)

        testing.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        // The exact toast text the library shows when the compliance request keeps failing.
        assertEquals("当前网络不佳，请稍后再试", ShadowToast.getTextOfLatestToast())
        // 7 requests: the first one plus six retries.
        assertEquals(7, compliance.requests.size)
        // Null means the compliance dialog activity was never started.
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(listener.started.isEmpty())
    }

    @Test
    fun anInstalledAppIsOpenedByItsPackageInsteadOfAskingOrDownloading() {
        val ad = adNeedingCompliance(37)
        val pm = shadowOf(app.packageManager)
        // The package gets a launcher activity so the package manager can resolve a launch intent
        // for it.
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = ad.packageName })
        val main = android.content.ComponentName(ad.packageName, "${ad.packageName}.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, android.content.IntentFilter(android.content.Intent.ACTION_MAIN)
            .apply { addCategory(android.content.Intent.CATEGORY_LAUNCHER) })
        val listener = ViewListener()
        TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)

        // The click launched the installed package itself.
        assertEquals(ad.packageName, shadowOf(app).nextStartedActivity.`package`)
        // The 200 ms of real time and the main-looper idle let any delayed work from the click
        // run, so the checks below would see it.
        Thread.sleep(200)
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        assertTrue(compliance.requests.isEmpty())
        assertTrue(listener.started.isEmpty())
    }
}
