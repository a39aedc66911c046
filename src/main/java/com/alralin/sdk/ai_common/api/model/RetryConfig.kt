package com.alralin.sdk.ai_common.api.model

/** How often and how long an AI request may be retried (also pai.model.RetryConfig). */
data class RetryConfig(val maxRetryCount: Int, val timeout: Long) {
    class Builder {
        private var maxRetryCount = 0
        private var timeout = 0L

        fun maxRetryCount(count: Int) = apply { maxRetryCount = count }

        fun timeout(timeout: Long) = apply { this.timeout = timeout }

        fun build() = RetryConfig(maxRetryCount, timeout)
    }
}
