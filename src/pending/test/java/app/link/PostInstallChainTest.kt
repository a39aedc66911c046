package app.link

import admodel.AdDownloadEventConfig
import admodel.DownloadController
import admodel.DownloadInfo
import android.content.Intent
import app.ad.download2.DownloadRegistry
import app.download.DownloadSdk
import app.download.model.NativeDownloadModel
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.ss.android.ad.applinksdk.core.activity.TTDelegateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sdk.SdkCore
import testing.stopApp
import com.ss.android.socialbase.paidownloader.model.DownloadInfo as EngineTask

/**
 * J15 (pending with DownloadSdk): the post-install chain DownloadSdk wires into SdkCore copies the
 * ad's link mode onto the engine's task and then lets the install go on; when the ad's controller
 * allows the library's activity, the chain goes on only once that activity runs.
 */
@RunWith(RobolectricTestRunner::class)
class PostInstallChainTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        TTAdSdk.init(app)
        DownloadSdk.getInstance(app)
    }

    @After
    fun tearDown() = stopApp()

    private fun adTask(id: Int, libraryActivity: Boolean): EngineTask {
        val controller = DownloadController().apply { linkMode = 2; enableNewActivity = libraryActivity }
        val ad = DownloadInfo().apply { this.id = id + 1000L; packageName = "com.example.chain$id" }
        DownloadRegistry.InstanceHolder.INSTANCE.addEntry(NativeDownloadModel(ad, AdDownloadEventConfig(), controller, id))
        return EngineTask().apply { this.id = id }
    }

    @Test
    fun theChainMarksTheTasksLinkModeAndGoesOn() {
        val task = adTask(71, libraryActivity = false)
        var goneOn = 0

        SdkCore.getInstance().interceptorChain.handle(task) { goneOn++ }

        assertEquals(1, goneOn)
        assertEquals(2, task.getAuxiliaryJson().optInt("link_mode"))
    }

    @Test
    fun withTheLibrarysActivityTheChainWaitsForIt() {
        val task = adTask(72, libraryActivity = true)
        var goneOn = 0

        SdkCore.getInstance().interceptorChain.handle(task) { goneOn++ }
        assertEquals(0, goneOn)

        val started: Intent = shadowOf(app).nextStartedActivity
        assertEquals(9, started.getIntExtra("type", 0))
        Robolectric.buildActivity(TTDelegateActivity::class.java, started).create()
        assertEquals(1, goneOn)
    }
}
