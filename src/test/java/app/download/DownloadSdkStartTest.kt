/*
 * Simulates a process restart. A record is written straight into sp_ad_download_event, the
 * DownloadSdk singleton is cleared, and the registry's loaded flag is reset. TTAdSdk.init then
 * runs as it does at app start. The cache load runs on another thread, so the test waits until the
 * registry holds id 51, then finds the saved downloadId 9 by package name.
 */
package app.download

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import android.content.Context
import app.ad.download2.DownloadRegistry
import app.download.model.NativeDownloadModel
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.idleUntil
import testing.stopApp

/**
 * The application's start (TTAdSdk.init → DownloadSdk.getInstance)
 * brings back a download record saved before the restart (the registry's cache load DownloadSdk
 * schedules on the storage thread).
 */
@RunWith(RobolectricTestRunner::class)
class DownloadSdkStartTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopApp()

    @Test
    fun appStartBringsBackASavedDownloadRecord() {
        // The trailing 9 is the downloadId that the lookup must return after the restart.
        val saved = NativeDownloadModel(
            DownloadInfo().apply { id = 51; packageName = "com.example.saved"; downloadUrl = "http://127.0.0.1/saved.apk" },
            AdDownloadEventConfig(), DownloadController(), 9
        )
        app.getSharedPreferences("sp_ad_download_event", Context.MODE_PRIVATE).edit()
            .putString("51", saved.toJson().toString()).commit()

        val registry = DownloadRegistry.InstanceHolder.INSTANCE
        // Both resets are needed so that init acts as on a fresh process and the registry loads
        // again.
        DownloadSdk.instance = null // a new process
        registry.loaded = false
        TTAdSdk.init(app)

        // The load runs off the test thread, so the test polls until the entry appears.
        idleUntil { registry.downloadEntries.containsKey(51L) }
        assertEquals(9, registry.findByPackageName("com.example.saved").downloadId)
    }
}
