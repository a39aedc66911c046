/*
 * Immutable bundle of log settings: level, file size limits, log path, and file and tag prefixes.
 */
package app.log2

import com.rainy.log.mode.LogLevel

data class LogConfig(
    val mLogLevel: LogLevel,
    val maxFileSize: Int,
    val maxFileLength: Long,
    val logPath: String,
    val preFixName: String,
    val preTagName: String
)
