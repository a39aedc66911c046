/*
 * Holds one logging setup: level, console and file switches, a log directory under the app's
 * files, file name and prefix, size and count limits, the LogSink targets, and an AtomicBoolean
 * for initialization state.
 */
package log.core

import android.content.Context
import app.callback.LogSink
import com.rainy.log.mode.LogLevel
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class LogConfig(context: Context) {
    val initialized = AtomicBoolean(false)
    var level: LogLevel = LogLevel.INFO
    var enableConsole: Boolean = true
    var enableFile: Boolean = true
    /**
     * If getExternalFilesDir returns null, the internal files directory is used instead.
     */
    val logDir: String = "${(context.getExternalFilesDir(null) ?: context.filesDir).path}${File.separator}log"
    var fileName: String = ""
    var maxFileSize: Long = 1024 * 1024
    var maxFileCount: Int = 5
    var prefix: String = ""
    val sinks: ArrayList<LogSink> = ArrayList()
}
