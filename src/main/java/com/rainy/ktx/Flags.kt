package com.rainy.ktx

import android.content.Context
import com.rainy.utils.ContextHolder

/** Flags kept across starts of the app, such as "guide_show" once the guide has been seen. */
private val flags get() = ContextHolder.context.getSharedPreferences("rainy_flags", Context.MODE_PRIVATE)

fun markFlag(key: String) {
    flags.edit().putBoolean(key, true).apply()
}

fun isFlagMarked(key: String): Boolean = flags.getBoolean(key, false)

/** True until setFirstUseDone(key) has been called for the feature. */
fun isFirstUse(key: String): Boolean = !isFlagMarked("first_use_done_$key")

fun setFirstUseDone(key: String) = markFlag("first_use_done_$key")
