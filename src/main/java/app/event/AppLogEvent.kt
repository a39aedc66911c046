/*
 * Holds one log event's category, tag, label, ad ids and V1/V3 payloads. toString() renders them
 * as tab- and newline-separated debug text.
 */
package app.event

import org.json.JSONObject

class AppLogEvent {
    var category: String? = null
    var eventTag: String? = null
    var label: String? = null
    var isAd: Boolean = false
    var cid: Long = 0
    var groupId: Long = 0
    var logExtra: String? = null
    var extJson: JSONObject? = null
    var extra: Any? = null
    var clickTrackUrl: String? = null
    var isV3: Boolean = false
    var v3EventName: String? = null
    var v3EventParams: JSONObject? = null
    var v1EventParams: JSONObject? = null
    /** Where the event comes from (its refer). */
    var eventSource: String? = null
    /** An extra value merged into the event when it is a JSONObject. */
    var extValue: Any? = null

    /**
     * extValue and eventSource print as the constant 0 and clickTrackUrl as an empty string,
     * whatever the fields hold. extra is not printed, and null V3 or V1 params print as empty text
     * rather than null.
     */
    override fun toString(): String {
        val sbEvent = StringBuilder()
        sbEvent.append("\tcategory: ")
            .append(this.category).append("\t\ttag: ")
            .append(this.eventTag).append("\t\nlabel: ")
            .append(this.label).append("\nisAd: ")
            .append(this.isAd).append("\t\ncid: ")
            .append(this.cid).append("\t\ngroupId：")
            .append(this.groupId).append("\nlogExtra: ")
            .append(this.logExtra).append("\t\nextValue: ")
            .append(0).append("\nextJson: ")
            .append(this.extJson).append("\nclickTrackUrl: ")
            .append("").append(" \neventSource : ")
            .append(0).append("    \nisV3: ")
            .append(this.isV3).append("    \nV3EventName: ")
            .append(this.v3EventName).append("    \nV3EventParams: ")
            .append(if (this.v3EventParams == null) "" else this.v3EventParams!!.toString())
            .append("\nV1EventParams: ").append(if (this.v1EventParams == null) "" else this.v1EventParams!!.toString())
        return sbEvent.toString()
    }

    /**
     * Each holder creates its own new AppLogEvent when it is constructed, and callers fill it
     * through event.
     */
    class AppLogEventHolder {
        val event = AppLogEvent()
    }
}
