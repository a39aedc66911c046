package di

import com.image.processing.data.net.ImageProcessingApi
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Every factory here that reads Bundle::class is given the page's arguments (parametersOf) when
 * the view model is resolved.
 */
val ImageProcessingModules: Module = module {

    viewModel { ImageCompressionViewModelFactory(this, it) }
    viewModel { ExtractionViewModelFactory(this, it) }
    viewModel { CropImageViewModelFactory(this, it) }
    viewModel { BeautifyPictureViewModelFactory(this, it) }
    viewModel { DecalListViewModelFactory(this, it) }
    viewModel { DecalTabViewModelFactory(this, it) }
    viewModel { ImageProcessingHistoryListViewModelFactory(this, it) }
    viewModel { ImageProcessingHistoryTabViewModelFactory(this, it) }
    viewModel { ImageProcessingHistoryDetailsViewModelFactory(this, it) }
    viewModel { EditPuzzleViewModelFactory(this, it) }
    viewModel { PartitionPreviewViewModelFactory(this, it) }
    viewModel { PartitionViewModelFactory(this, it) }
    viewModel { CroppingViewModelFactory(this, it) }
}

val ImageProcessingApiModule: Module = module {

    // DecalTabViewModelFactory resolves ImageProcessingApi, so this module must be loaded before a
    // DecalTabViewModel is created.
    single<ImageProcessingApi> { ImageProcessingApiFactory(this, it) }

    // The JSON of the picker results, decals and brush settings (Kotlin classes included).
    single<Moshi> { Moshi.Builder().add(KotlinJsonAdapterFactory()).build() }
}
