/*
 * Implements Settings2 with handlers that ignore every event they receive.
 */
package app.flag

import app.settings.Settings2

class NoOpListener : Settings2 {
    override fun onEventV3(event: String, params: org.json.JSONObject) {
        // No-op
    }

    override fun onAdEvent(data: org.json.JSONObject) {
        // No-op
    }
}
