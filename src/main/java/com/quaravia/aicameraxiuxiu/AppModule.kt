package com.quaravia.aicameraxiuxiu

import com.welsalia.common.module.base.AhzyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The view models and services of the app's own screens. */
val appModule = module {
    viewModel { AhzyViewModel(get()) }
}
