package com.welsalia.common

import android.app.Application
import com.rainy.utils.ContextHolder

/** Base of the application: makes the application context available to the modules. */
open class CommonApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        ContextHolder.context = this
    }
}
