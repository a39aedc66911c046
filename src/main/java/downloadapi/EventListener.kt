package downloadapi

import org.json.JSONObject

/** Takes the download library's monitoring events. Implemented by ad.provider.impl.AdSDKMonitorProviderImpl. */
interface EventListener {
    fun monitorEvent(serviceName: String, metric: JSONObject, extraLog: JSONObject)
}
