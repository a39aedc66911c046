package com.welsalia.common.util

import android.content.Context
import com.rainy.utils.ContextHolder

/**
 * The app's remote settings as last stored on this device (settings "app_config"): whether the
 * app is in store review ("is_audit", "in_review") and the configured values such as "bot_id".
 */
object AppAuditHelper {
    private val config get() = ContextHolder.context.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    /** Audit builds hide features and block screenshots. */
    fun isAudit(): Boolean = config.getBoolean("is_audit", false)

    fun isInReview(): Boolean = config.getBoolean("in_review", false)

    fun getString(key: String): String? = config.getString(key, null)

    fun getConfigValue(key: String): String? = getString(key)
}
