/*
 * Forwards only FATAL-level AppLog entries to Log.wtf with their tag and text; every other level
 * is dropped.
 */
package app.log

import android.util.Log
import app.callback.ResultCallback
import app.log2.AppLog
import com.rainy.log.mode.LogLevel

class LogcatWtfLogger : ResultCallback {
    override fun onResult(appLog: AppLog) {
        when (appLog.logLevel) {
            LogLevel.FATAL -> Log.wtf(
                appLog.tag, appLog.log
            )
            else -> {}
        }
    }
}
