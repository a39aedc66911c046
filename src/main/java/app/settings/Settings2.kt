package app.settings

import org.json.JSONObject

/**
 * The ad runtime's event service (also runtime./app.listener./network.Settings2). The host
 * registers it in service.locator.Services.container; the library's events reach it through
 * ad.provider.impl.AdEventProviderImpl.
 */
interface Settings2 {
    /** A v3 event: its name and parameters. */
    fun onEventV3(event: String, params: JSONObject)

    /** An ad event: its data, with the ad extra data merged in. */
    fun onAdEvent(data: JSONObject)
}
