/*
 * Checks how an ad task's download settings are resolved. setUp puts a global "ad" block into the
 * SDK's shared download settings, with the segment switch at 0 and one package on both whitelists,
 * and each test builds DownloadInfo models against that block. A task's own JSON overrides the
 * keys it sets, and the keys it lacks come from the global block. Switches pass only for
 * whitelisted package names. A model not flagged as an ad reads only its own task settings.
 * tearDown removes the block so the next test starts without it.
 */
package ad.download.settings

import admodel.DownloadInfo
import app.download.model.NativeDownloadModel
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.stopApp

/** A task's settings go over the global "ad" settings, and package whitelists decide the switches. */
@RunWith(RobolectricTestRunner::class)
class AdDownloadSettingsTest {
    @Before
    fun setUp() {
        // The returned application is discarded here, so only the call itself matters.
        RuntimeEnvironment.getApplication()
        TTAdSdk.downloadSettings.put("ad", JSONObject()
            .put("ad_segment_download_switch", 0)
            .put("ad_segment_download_white_list", JSONArray().put("com.example.game"))
            .put("ad_package_download_max_priority_white_list", JSONArray().put("com.example.game")))
    }

    @After
    fun tearDown() {
        TTAdSdk.downloadSettings.remove("ad")
        stopApp()
    }

    /**
     * The id is always 1. A null task means the model has no task-level settings, and isAd decides
     * whether the global "ad" block is merged in.
     */
    private fun ad(pkg: String, task: JSONObject?, isAd: Boolean = true) = DownloadInfo().apply {
        id = 1; packageName = pkg; downloadSettings = task; this.isAd = isAd
    }

    @Test
    fun taskSettingsGoOverGlobalAndTheWhitelistDecides() {
        val task = JSONObject().put("ad_segment_download_switch", 1)
        // Worked example: the global switch 0 and the task switch 1 merge to 1. The whitelist is
        // absent from the task, so it comes through from the global block.
        val merged = AdDownloadSettings.resolveSettings(ad("com.example.game", task))
        assertEquals(1, merged.getInt("ad_segment_download_switch"))
        assertEquals("com.example.game", merged.getJSONArray("ad_segment_download_white_list").getString(0))

        val applied = JSONObject()
        // checkSegmentDownload returns its verdict and also writes the applied switch into the
        // JSONObject passed to it.
        assertTrue(AdDownloadSettings.checkSegmentDownload(ad("com.example.game", task), applied))
        assertTrue(applied.getBoolean("ad_segment_download_switch"))
        assertFalse(AdDownloadSettings.checkSegmentDownload(ad("com.other.app", task), JSONObject()))
        // without the task's switch the global 0 stands
        assertFalse(AdDownloadSettings.checkSegmentDownload(ad("com.example.game", null), JSONObject()))
        // a task that is no ad reads only its own settings: no whitelist there
        assertFalse(AdDownloadSettings.checkSegmentDownload(ad("com.example.game", task, isAd = false), JSONObject()))
    }

    @Test
    fun priorityWhitelistMatchesExactlyAndFuzzyMappingDropsTrailingDigits() {
        assertTrue(AdDownloadSettings.checkPackageDownloadPriority(ad("com.example.game", null), JSONObject()))
        // The priority whitelist needs an exact match. "com.example.game2" differs from the listed
        // "com.example.game" only by a trailing digit, and it is refused.
        assertFalse(AdDownloadSettings.checkPackageDownloadPriority(ad("com.example.game2", null), JSONObject()))

        // With enable_package_name_fuzzy_mapping set to 1 in the task, the same name passes the
        // segment check, so fuzzy mapping is opted into per task.
        val fuzzy = JSONObject().put("ad_segment_download_switch", 1).put("enable_package_name_fuzzy_mapping", 1)
        assertTrue(AdDownloadSettings.checkSegmentDownload(ad("com.example.game2", fuzzy), JSONObject()))
    }

    @Test
    fun taskSettingsComeFromTheAdBlockForAdsAndFromTheTaskOtherwise() {
        // The value goes into the live global block, which is where an ad model with no task
        // settings reads it.
        TTAdSdk.downloadSettings.getJSONObject("ad").put("cancel_pause_optimise_show_dialog_count", 5)
        val adModel = NativeDownloadModel().apply { adDownloadModel = ad("com.example.game", null) }
        assertEquals(5, AdDownloadSettings.getCancelPauseDialogCount(adModel))
        val ownModel = NativeDownloadModel().apply {
            adDownloadModel = ad("com.example.game", JSONObject().put("cancel_pause_optimise_show_dialog_count", 3), isAd = false)
        }
        // For the non-ad model the 3 set on its own task comes back, not the global 5.
        assertEquals(3, AdDownloadSettings.getTaskSettings(ownModel).getInt("cancel_pause_optimise_show_dialog_count", 2))
    }
}
