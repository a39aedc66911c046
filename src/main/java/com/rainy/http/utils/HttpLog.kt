/*
 * Writes the HTTP layer's messages at debug level and its errors with their stack traces to
 * logcat, all under one tag.
 */
package com.rainy.http.utils

import android.util.Log

/** The HTTP layer's log. */
object HttpLog {
    private const val TAG = "RainyHttp"

    fun log(tag: String, message: String) {
        Log.d(TAG, "$tag: $message")
    }

    fun error(throwable: Throwable) {
        Log.e(TAG, throwable.message, throwable)
    }
}
