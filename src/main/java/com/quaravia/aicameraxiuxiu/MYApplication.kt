/*
 * Starts the app's services once per process: the base setup from CommonApplication, then LitePal
 * and TTAdSdk, then Koin with the three module sets, whose KoinApplication is handed to
 * KoinAppHolder.
 */
package com.quaravia.aicameraxiuxiu

import com.bytedance.sdk.openadsdk.TTAdSdk
import com.welsalia.common.CommonApplication
import di.AppModules
import di.ImageProcessingApiModule
import di.ImageProcessingModules
import koin.KoinAppHolder
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.litepal.LitePal

/** The application: the database and every Koin module the screens resolve their view models from. */
class MYApplication : CommonApplication() {
    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
        TTAdSdk.init(this)
        // startKoin throws if Koin has already been started in this process.
        val koinApplication = startKoin {
            androidContext(this@MYApplication)
            modules(AppModules, ImageProcessingModules, ImageProcessingApiModule)
        }
        KoinAppHolder.start(koinApplication)
    }
}
