/*
 * Exercises opening an ad's target app by deep link under Robolectric. The helpers register fake
 * resolving activities in the shadow package manager and build AdAppData models. The SDK's
 * reported events are read back from TTAdSdk.events as pairs of tag and params, mostly by their
 * label. The tests cover the full click entry through TTAdSdk.onDownloadAdClick and the fallback
 * order of AppLinkHandler.openWithRevise: deep link, then market, then web URL. They also cover
 * refusal of an empty URL, the use_new_chain setting, and a silent open through AppLinkRouter.
 * tearDown clears the setting and the event list, because both are shared across tests.
 */
package app.deeplink

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import app.download2.DownloadGlobals
import app.event.AdAppData
import app.event.AppLinkEventConfig
import app.event.AppLinkOptions
import app.event.NativeAppLinkModel
import com.bytedance.sdk.openadsdk.TTAdSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.idleUntil
import testing.stopApp

/** A click on an ad opens its installed app by deep link; the chain falls back to the market, else the web page, and tells the host. */
@RunWith(RobolectricTestRunner::class)
class AppLinkHandlerTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * JUnit builds a new instance for each test, so the context is set before every test method.
     */
    init {
        DownloadGlobals.appContext = app
    }

    @After
    fun tearDown() {
        TTAdSdk.downloadSettings.remove("use_new_chain")
        TTAdSdk.events.clear()
        stopApp()
    }

    /** An activity of another app that takes [uri]. */
    private fun handles(uri: String, packageName: String) {
        // Only the package, the activity name and the application's package are filled, and the
        // shadow resolver needs no more for the tests here.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                this.packageName = packageName
                name = "$packageName.Main"
                applicationInfo = android.content.pm.ApplicationInfo().apply { this.packageName = packageName }
            }
        }
        // Resolution is keyed on this exact intent, ACTION_VIEW with this data URI, so any other
        // URI stays unresolved.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info)
    }

    private fun ad(openUrl: String) = AdAppData().apply {
        cid = 42
        logExtra = "{}"
        this.openUrl = openUrl
        packageName = "com.example.target"
    }

    /**
     * Events without a label give empty strings, which the market test filters out.
     */
    private fun labels() = TTAdSdk.events.map { it.second.optString("label") }

    @Test
    fun aClickOnAnAdWhoseAppIsInstalledOpensItByDeepLinkAndTheHostHearsTheSuccess() {
        handles("target://home", "com.example.target")
        val pm = shadowOf(app.packageManager)
        // Besides the resolver entry, the target package is installed and given a launcher
        // activity.
        pm.installPackage(android.content.pm.PackageInfo().apply { packageName = "com.example.target" })
        val main = ComponentName("com.example.target", "com.example.target.Main")
        pm.addActivityIfNotPresent(main)
        pm.addIntentFilterForActivity(main, android.content.IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val ad = admodel.DownloadInfo().apply {
            id = 42; logExtra = "{}"; packageName = "com.example.target"; appName = "Target"
            downloadUrl = "http://127.0.0.1:9/target.apk"; appLinkInfo = applink.AppLinkInfo("target://home", null)
        }
        // The returned handler is asserted non-null, and its downloadInfo is checked further down.
        val handler = TTAdSdk.onDownloadAdClick(app, ad, admodel.AdDownloadEventConfig(), admodel.DownloadController(), null, 2)!!
        assertEquals(Uri.parse("target://home"), shadowOf(app).nextStartedActivity.data)
        assert("open_url_app" in labels())
        // the open took the click: nothing is downloaded
        assertNull(handler.downloadInfo)
        // the duration report follows 5 s later as the success event
        idleUntil { "deeplink_success" in labels() }
        val (tag, params) = TTAdSdk.events.first { it.second.optString("label") == "deeplink_success" }
        // The success event goes out under the tag embeded_ad and carries the opened URL inside
        // the ad_extra_data JSON string.
        assertEquals("embeded_ad", tag)
        assertEquals("target://home", org.json.JSONObject(params.getString("ad_extra_data")).getString("open_url"))
    }

    @Test
    fun missingAppFallsBackToTheMarket() {
        handles("market://details?id=com.example.target", "com.example.market")
        val result = AppLinkHandler.openWithRevise(app, ad("target://home"), AppLinkEventConfig(), AppLinkOptions().apply { autoJump = true })
        assertEquals(1, result.code)
        // The market fallback and the web fallback both end with code 1 and message 16.
        assertEquals(16, result.message)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("market://details?id=com.example.target"), started.data)
        // The expected order is the click, then the failed deep link, then the success of the
        // fallback. Empty labels and applink_unity are left out of the comparison.
        assertEquals(listOf("applink_click", "deeplink_failed", "deeplink_success"), labels().filter { it.isNotEmpty() && it != "applink_unity" })
    }

    @Test
    fun withoutMarketTheWebPageOpens() {
        // Here the ad's own URL is the https page, and only a browser package resolves it.
        handles("https://ads.example.test/page", "com.example.browser")
        val result = AppLinkHandler.openWithRevise(app, ad("https://ads.example.test/page"), AppLinkEventConfig(), AppLinkOptions().apply { autoJump = true })
        assertEquals(1, result.code)
        assertEquals(16, result.message)
        assertEquals(Uri.parse("https://ads.example.test/page"), shadowOf(app).nextStartedActivity.data)
    }

    @Test
    fun emptyUrlFailsWithTheCodesResult() {
        // Options are null here.
        val result = AppLinkHandler.openWithRevise(app, ad(""), AppLinkEventConfig(), null)
        assertEquals(-1, result.code)
        assertEquals(12, result.message)
        // The refusal starts no activity at all.
        assertNull(shadowOf(app).nextStartedActivity)
        // the refused URL is reported to the host
        assertEquals("", TTAdSdk.events.single { it.second.has("do_not_handle_url") }.second.getString("do_not_handle_url"))
    }

    @Test
    fun theHostsSettingsReachTheAppLinkSwitches() {
        // A local helper that clears the events, opens once and reads is_code_refactor from the
        // applink_click event's ad_extra_data.
        fun refactorFlag(): Int {
            TTAdSdk.events.clear()
            AppLinkHandler.openWithRevise(app, ad("target://home"), AppLinkEventConfig(), null)
            val params = TTAdSdk.events.first { it.second.optString("label") == "applink_click" }.second
            return org.json.JSONObject(params.getString("ad_extra_data")).getInt("is_code_refactor")
        }
        assertEquals(0, refactorFlag())
        // The flag flips between two opens in the same process, so the setting is read at open
        // time.
        TTAdSdk.downloadSettings.put("use_new_chain", true)
        assertEquals(1, refactorFlag())
    }

    @Test
    fun aSilentOpenAnswersAtOnceAndTellsItsListenerTheOutcome() {
        handles("target://home", "com.example.target")
        val heard = java.util.concurrent.atomic.AtomicReference<openresult.OpenResult>()
        // With silent on and a 50 ms delay, openWithHandlers answers at once with code 1 and
        // reports the outcome to the listener later.
        val options = AppLinkOptions().apply { silent = true; delayMs = 50 }
        val nativeModel = NativeAppLinkModel(ad("target://home"), AppLinkEventConfig()).apply {
            this.options = options
            listener = DeepLinkListener { heard.set(it) }
        }
        val result = applink2.AppLinkRouter.openWithHandlers(nativeModel, app, null)
        assertEquals(1, result.code)
        // The listener has heard nothing at return time, so its result arrives after the call.
        assertNull(heard.get())
        idleUntil { heard.get() != null }
        // The later result carries message 10, and the deep link was started.
        assertEquals(10, heard.get().message)
        assertEquals(Uri.parse("target://home"), shadowOf(app).nextStartedActivity.data)
        // its duration report comes 5 s later
        idleUntil { "deeplink_success" in labels() }
    }
}
