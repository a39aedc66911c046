package app.download2

import ad.download.settings.AdDownloadSettings
import ad.download.settings.PermissionUtils
import ad.provider.impl.AdHostUIProviderImpl
import ad.provider.impl.AdSDKSettingsProviderImpl
import admodel.DownloadInfo
import api.ComplianceSwitch
import app.download.model.NativeDownloadModel
import com.bytedance.sdk.openadsdk.TTAdSdk
import download.metrics.EventReporter
import monitor.ErrorMonitor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import provider.AdEventProvider
import provider.AdHostUIProvider
import provider.NetworkProvider
import settings.SettingsProvider
import testing.stopApp

/** The application's start lets the ad SDK register the host capabilities the library looks up. */
@RunWith(RobolectricTestRunner::class)
class HostRegistryTest {
    init {
        // the library keeps the first application's context; each test has its own application
        DownloadGlobals.appContext = RuntimeEnvironment.getApplication()
    }

    @After
    fun tearDown() {
        TTAdSdk.downloadSettings.remove("ad")
        TTAdSdk.events.clear()
        stopApp()
    }

    @Test
    fun startRegistersTheProvidersAndTheLibraryResolvesThem() {
        assertTrue(ServiceLocator.get(SettingsProvider::class.java) is AdSDKSettingsProviderImpl)
        assertTrue(ServiceLocator.get(AdHostUIProvider::class.java) is AdHostUIProviderImpl)
        assertTrue(ServiceLocator.get(NetworkProvider::class.java) != null)
        assertEquals("5000000", ServiceLocator.get(ComplianceSwitch::class.java)!!.appInfo!!.appId)
        // the user is not logged in: the host's answer
        assertFalse(ServiceLocator.get(ComplianceSwitch::class.java)!!.userState)
        assertFalse(ErrorMonitor.isMonitorDisabled())

        // permission checks go through the registered provider
        assertFalse(PermissionUtils.hasPermission("android.permission.CAMERA"))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA")
        assertTrue(PermissionUtils.hasPermission("android.permission.CAMERA"))

        // settings the SDK hands over are what the library reads
        TTAdSdk.downloadSettings.put("ad", JSONObject().put("clean_space_switch", 1))
        assertEquals(1, AdDownloadSettings.getAdSettings()!!.optInt("clean_space_switch"))

        // an event of the library reaches the SDK's event service
        val model = NativeDownloadModel().apply { adDownloadModel = DownloadInfo().apply { id = 9; packageName = "com.example.game" } }
        EventReporter.reportEvent(model, "bdal_test_event", JSONObject().put("k", "v"))
        val (name, params) = TTAdSdk.events.single { it.first == "bdal_test_event" }
        assertEquals("bdal_test_event", name)
        assertEquals("com.example.game", params.getString("package_name"))
        assertEquals(1, params.getInt("enable_ad_runtime"))
    }

    @Test
    fun firstRegistrationWins() {
        val first = ServiceLocator.get(AdEventProvider::class.java)
        ServiceLocator.register(AdEventProvider::class.java, null)
        assertTrue(ServiceLocator.get(AdEventProvider::class.java) === first)
    }
}
