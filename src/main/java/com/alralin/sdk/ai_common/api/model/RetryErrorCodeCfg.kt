/*
 * Holds the retry interval setting, which defaults to 1000.
 */
package com.alralin.sdk.ai_common.api.model

data class RetryErrorCodeCfg(val retryInterval: Long = 1000)
