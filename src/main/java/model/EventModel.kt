package model

import org.json.JSONObject

/** One ad event: its name, its data and the extra data merged into the data's ad_extra_data. */
class EventModel(
    @JvmField val eventName: String,
    @JvmField val eventData: JSONObject,
    @JvmField val extraData: JSONObject? = null,
    @JvmField val enabled: Boolean = true
)
