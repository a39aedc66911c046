/*
 * Log levels, each carrying the android.util.Log priority it maps to.
 */
package com.rainy.log.mode

import android.util.Log

enum class LogLevel(val priority: Int) {
    INFO(Log.INFO),
    ERROR(Log.ERROR),
    FATAL(Log.ASSERT)
}
