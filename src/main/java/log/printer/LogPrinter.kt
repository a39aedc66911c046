package log.printer

import android.util.Log
import com.rainy.log.mode.LogLevel

/** Writes log lines to the system log under the tag "Logger". */
object LogPrinter {
    fun log(level: LogLevel, format: String, args: Array<Any?>) {
        val message = runCatching { String.format(format, *args) }.getOrDefault(format)
        Log.println(level.priority, "Logger", message)
    }
}
