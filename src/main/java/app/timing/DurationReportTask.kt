/*
 * A Runnable that computes a duration for one NativeAppLinkModel session and passes it, wrapped in
 * JSON, to AppLinkEventReporter.onDeepLinkResult, together with whether the result affects the
 * invocation.
 */
package app.timing

import app.deeplink.AppLinkEventReporter
import app.event.NativeAppLinkModel
import org.json.JSONObject

class DurationReportTask(val session: NativeAppLinkModel) : Runnable {
    override fun run() {
        // Becomes false only when the elapsed time exceeds the threshold, and a status other than
        // 1 still reports true.
        var impactsInvocation = true
        // Duration is -1 unless the SDK status is 1
        val duration: Long = if (SdkState.status != 1) {
            -1
        } else {
            val now: Long = System.currentTimeMillis()
            val appInitializeTime = 0L
            val threshold = 5000L
            if ((now - appInitializeTime) <= threshold) {
                0L - session.applinkTime
            } else {
                impactsInvocation = false
                0L
            }
        }
        
        // putOpt can throw JSONException, and on failure the reporter receives null instead of a
        // JSONObject.
        val result = runCatching {
            JSONObject().putOpt("duration", duration)
        }
        
        AppLinkEventReporter.onDeepLinkResult(
            impactsInvocation,
            session,
            result.getOrNull()
        )
    }
}
