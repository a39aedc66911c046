package app.download2

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import app.result.DownloadResult
import com.bytedance.sdk.openadsdk.TTAdSdk
import download.api.DownloadEntry
import download.api.DownloadTaskListener
import filehost.FileHost
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.stopApp

/** J27: the host's click on a download ad reaches the ad's handler in the library, which starts the download. */
@RunWith(RobolectricTestRunner::class)
class DownloadClickTest {
    private val app = RuntimeEnvironment.getApplication()

    init {
        DownloadGlobals.appContext = app
    }

    @After
    fun tearDown() {
        files.stop()
        TTAdSdk.events.clear()
        stopApp()
    }

    private val files = FileHost().start()

    /** What the ad's view hears. */
    private class ViewListener : DownloadTaskListener {
        val started = mutableListOf<DownloadEntry>()
        var finished = false
        override fun onDownloadStart(downloadEntry: DownloadEntry) { started.add(downloadEntry) }
        override fun onIdle() {}
        override fun onDownloadPaused() {}
        override fun onDownloadCancelled() {}
        override fun onDownloadError(error: DownloadResult?) {}
        override fun onDownloadFinished() { finished = true }
        override fun onInstalled() {}
    }

    private fun ad(id: Long) = DownloadInfo().apply {
        this.id = id
        packageName = "com.example.game$id"
        appName = "Game"
        downloadUrl = files.put("game$id.apk", ByteArray(1000) { it.toByte() })
    }

    @Test
    fun buttonClickStartsTheAdsDownload() {
        val listener = ViewListener()
        val ad = ad(31)
        val handler = TTAdSdk.onDownloadAdClick(app, ad, AdDownloadEventConfig(), DownloadController(), listener, 2)
        assertSame(ad, listener.started.single())
        // the request left through the handler's download step to the engine, which fetches the URL
        assertEquals(ad.downloadUrl, handler.downloadInfo!!.url)
        testing.idleUntil { listener.finished }
        assertEquals(1000L, handler.downloadInfo!!.curBytes)
    }

    @Test
    fun cardClickStartsOnlyWhenTheAdDownloadsOnClick() {
        val listener = ViewListener()
        TTAdSdk.onDownloadAdClick(app, ad(32), AdDownloadEventConfig(), DownloadController(), listener, 1)
        assertEquals(0, listener.started.size)
        val clickToDownload = DownloadController().apply { downloadMode = 1 }
        TTAdSdk.onDownloadAdClick(app, ad(33), AdDownloadEventConfig(), clickToDownload, listener, 1)
        assertEquals(33L, listener.started.single().id)
        testing.idleUntil { listener.finished }
    }
}
