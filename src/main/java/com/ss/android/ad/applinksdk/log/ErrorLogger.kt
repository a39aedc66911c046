package com.ss.android.ad.applinksdk.log

import app.deeplink.AppLinkSdk
import org.json.JSONObject

object ErrorLogger {
    /**
     * Wraps any throwable, including null, as an unchecked exception.
     */
    class WrappedException(cause: Throwable?) : RuntimeException(cause)

    fun logError(exception: Exception, message: String) {
        try {
            val json = JSONObject()
            json.put("msg", message)
            json.put("stack", exception.toString())
            // Only resolves the SDK settings; the JSON is not passed on.
            AppLinkSdk.extraSettings
        } catch (t: Throwable) {
            // Failures are rethrown unchanged, so callers see errors from building the JSON or
            // reading settings.
            throw t
        }
    }

    fun logMessage(message: String?) {
        try {
            // Created only to capture the call site; toString() keeps its class name and message,
            // not the frames.
            val throwable = Throwable()
            val json = JSONObject()
            json.put("msg", message)
            json.put("stack", throwable.toString())
            // Only resolves the SDK settings; the JSON is not passed on.
            AppLinkSdk.extraSettings
        } catch (t: Throwable) {
            throw t
        }
    }
}
