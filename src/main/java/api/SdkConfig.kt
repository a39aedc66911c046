package api

import okhttp3.OkHttpClient
import org.json.JSONObject
import java.io.File

/**
 * What the app gives the target-ad SDK (com.alralin.ad.TargetAdSdk.init): its analytics sink
 * (also config.SdkConfig), its HTTP client, the device facts an ad request carries and where the
 * SDK's video player keeps videos. The download library's UI "SdkConfig" (showMessage/log) is a
 * different thing: provider.AdHostUIProvider.
 */
interface SdkConfig {
    fun track(event: String, params: JSONObject)

    /** The app's HTTP client; the SDK calls ad tracking URLs with it. */
    val okHttpClient: OkHttpClient

    /** The app's id with the ad service (a number). */
    val appId: String
    val videoCache: File
    val videoDownloadCache: File
    val isDebug: Boolean

    /** The device facts the app lets ad requests carry. */
    fun privacyController(): PrivacyController
}
