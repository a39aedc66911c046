package app.log2

import com.rainy.log.mode.LogLevel

/**
 * LOG日志Bean类
 */
data class AppLog(
    val logLevel: LogLevel,
    val tag: String,
    val fileName: String,
    val funcName: String,
    val line: Int,
    val pid: Int,
    val currentThreadId: Long,
    val mainThreadId: Long,
    val log: String
)
