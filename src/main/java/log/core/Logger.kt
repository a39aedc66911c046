/*
 * A singleton LogSink holding an optional LogConfig and an initialization flag; info and error
 * pass the format and arguments to LogPrinter with level INFO or ERROR.
 */
package log.core

import app.callback.LogSink
import com.rainy.log.mode.LogLevel
import log.printer.LogPrinter
import java.util.concurrent.atomic.AtomicBoolean

object Logger : LogSink {

    val sInitialized = AtomicBoolean(false)
    var config: LogConfig? = null

    fun info(format: String, vararg obj: Any?) {
        LogPrinter.log(LogLevel.INFO, format, arrayOf<Any?>(arrayOf<Any?>(obj)))
    }

    fun error(format: String, vararg obj: Any?) {
        LogPrinter.log(LogLevel.ERROR, format, arrayOf<Any?>(arrayOf<Any?>(obj)))
    }
}
