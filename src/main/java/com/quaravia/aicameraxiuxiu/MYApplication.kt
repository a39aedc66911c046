package com.quaravia.aicameraxiuxiu

import com.welsalia.common.CommonApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.litepal.LitePal

/** The application: the database and every Koin module the screens resolve their view models from. */
class MYApplication : CommonApplication() {
    override fun onCreate() {
        super.onCreate()
        LitePal.initialize(this)
        startKoin {
            androidContext(this@MYApplication)
            modules(appModule)
        }
    }
}
