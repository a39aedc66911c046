package app.solrolia

import java.util.concurrent.TimeUnit

/**
 * 请求超时时间配置
 *
 */
data class TimeConfig(
        val timeUnit: TimeUnit = TimeUnit.SECONDS,
        val time:Long = 10
)
