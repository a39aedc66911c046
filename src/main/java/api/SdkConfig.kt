package api

import org.json.JSONObject

/**
 * What the app gives the target-ad SDK (com.alralin.ad.TargetAdSdk.init): its analytics sink
 * (also config.SdkConfig). The download library's UI "SdkConfig" (showMessage/log) is a different
 * thing: provider.AdHostUIProvider.
 */
interface SdkConfig {
    fun track(event: String, params: JSONObject)
}
