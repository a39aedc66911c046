/*
 * Declares a Koin module for these screens. Each viewModel entry is created by Koin for the screen
 * that asks, with the application from androidApplication(); the Bundle entries also take the
 * screen's arguments as a definition parameter. The two single entries are created once and shared
 * by every caller.
 */
package di

import android.os.Bundle
import com.quaravia.aicameraxiuxiu.data.net.MyApi
import com.quaravia.aicameraxiuxiu.data.net.RetrofitServiceProvider
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListViewModel
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabViewModel
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideViewModel
import com.quaravia.aicameraxiuxiu.module.test_tab.test_list.TestListViewModel
import com.welsalia.common.module.base.AhzyViewModel
import com.welsalia.common.module.mine.vip.AhzyVipViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel
import com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import unlock.AiBotUnlocker

/**
 * The view models and services of the app's own screens (home tabs, guide, test list, VIP goods, album, photo viewer, filter camera and
 * filters, AI pictures, chat bot and face swap). Pages that take a Bundle pass their arguments.
 */
val AppModules = module {
    viewModel { PhotoAlbumListViewModel(androidApplication()) }
    // The Bundle is passed with parametersOf and may be null here.
    viewModel { (bundle: Bundle?) -> PhotoFlowViewModel(androidApplication(), bundle) }
    viewModel { (bundle: Bundle?) -> AiTextGeneratedGraphViewModel(androidApplication(), bundle) }
    // The Bundle is non-null here, so callers must pass one.
    viewModel { (bundle: Bundle) -> AiTextGeneratedGraphDetailsViewModel(androidApplication(), bundle) }
    viewModel { FilterCameraViewModel(androidApplication()) }
    // The third constructor argument is resolved from the container by type when the view model is
    // created.
    viewModel { (bundle: Bundle) -> FilterListViewModel(androidApplication(), bundle, get()) }
    viewModel { HomeTabViewModel(androidApplication()) }
    viewModel { GuideViewModel(androidApplication()) }
    viewModel { TestListViewModel(androidApplication()) }
    viewModel { AhzyViewModel(androidApplication()) }
    viewModel { AhzyVipViewModel(androidApplication()) }
    // Built on first request; every later request gets the same MyApi instance.
    single<MyApi> { RetrofitServiceProvider().getMyApi() }
    // One AiBotUnlocker shared by everything that asks for it.
    single { AiBotUnlocker() }
}
