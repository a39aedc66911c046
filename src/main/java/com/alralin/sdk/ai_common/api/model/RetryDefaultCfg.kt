/*
 * Holds default retry settings, three retries and a timeout of 10000, and converts them into a
 * RetryConfig through its builder.
 */
package com.alralin.sdk.ai_common.api.model

data class RetryDefaultCfg(val defaultRetryTimes: Int = 3,
                           val defaultTimeout: Long = 10000
) {
    companion object {
        @JvmStatic
        fun toRetryConfig(retryCfg:RetryDefaultCfg): RetryConfig {
            return RetryConfig.Builder()
                    .maxRetryCount(retryCfg.defaultRetryTimes)
                    .timeout(retryCfg.defaultTimeout)
                    .build()
        }
    }

}
