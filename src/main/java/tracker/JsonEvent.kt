/*
 * Base for events that load from and serialize to JSONObject; toString is final and always returns
 * the JSON text.
 */
package tracker

import org.json.JSONObject

public abstract class JsonEvent {
    public abstract fun readFrom(json: JSONObject?)

    public abstract fun toJson(): JSONObject

    public final override fun toString(): String {
        return toJson().toString()
    }
}
