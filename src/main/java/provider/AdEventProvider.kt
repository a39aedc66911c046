package provider

import model.EventModel
import org.json.JSONObject

/** Sends the download library's events to the host (also services.EventListener). */
interface AdEventProvider {
    fun sendUserEvent(event: String, params: JSONObject)
    fun onEventV3(model: EventModel)
    fun onEvent(model: EventModel)
}
