package com.rainy.utils

import android.content.Context

/** The application context, set when the application starts. */
object ContextHolder {
    lateinit var context: Context
}
