package di

import app.viewmodel2.setIsViewModel
import com.welsalia.idcardcheck.FileTypeUtils
import com.image.processing.data.net.ImageProcessingApi
import com.image.processing.module.image_compression.ImageCompressionViewModel
import com.image.processing.module.image_processing_history.ImageProcessingHistoryDetailsViewModel
import com.image.processing.module.image_processing_history.ImageProcessingHistoryListViewModel
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabViewModel
import com.image.processing.module.image_segmentation.CroppingViewModel
import com.image.processing.module.image_segmentation.PartitionPreviewViewModel
import com.image.processing.module.image_segmentation.PartitionViewModel
import com.image.processing.module.image_splicing.EditPuzzleViewModel
import com.image.processing.module.image_watermark.BeautifyPictureViewModel
import com.image.processing.module.image_watermark.decal.DecalListViewModel
import com.image.processing.module.image_watermark.decal.DecalTabViewModel
import com.image.processing.module.text_recognition.CropImageViewModel
import com.image.processing.module.text_recognition.ExtractionViewModel
import org.koin.core.definition.Kind
import org.koin.core.scope.Scope

/**
 * Every factory here that reads Bundle::class needs a Bundle passed in when the view model is
 * resolved.
 */
val ImageProcessingModules: bl.a_2 = FileTypeUtils.module {

    viewModel<ImageCompressionViewModel>(factory = ImageCompressionViewModelFactory)
    viewModel<ExtractionViewModel>(factory = ExtractionViewModelFactory)
    viewModel<CropImageViewModel>(factory = CropImageViewModelFactory)
    viewModel<BeautifyPictureViewModel>(factory = BeautifyPictureViewModelFactory)
    viewModel<DecalListViewModel>(factory = DecalListViewModelFactory)
    viewModel<DecalTabViewModel>(factory = DecalTabViewModelFactory)
    // These three entries use factories named AdSuccessAction, ApplyFilterCoroutine and
    // OnApplySuccessCoroutine.
    viewModel<ImageProcessingHistoryListViewModel>(factory = AdSuccessAction)
    viewModel<ImageProcessingHistoryTabViewModel>(factory = ApplyFilterCoroutine)
    viewModel<ImageProcessingHistoryDetailsViewModel>(factory = OnApplySuccessCoroutine)
    viewModel<EditPuzzleViewModel>(factory = EditPuzzleViewModelFactory)
    viewModel<PartitionPreviewViewModel>(factory = PartitionPreviewViewModelFactory)
    viewModel<PartitionViewModel>(factory = PartitionViewModelFactory)
    viewModel<CroppingViewModel>(factory = CroppingViewModelFactory)
}

val ImageProcessingApiModule: bl.a_2 = FileTypeUtils.module {

    // DecalTabViewModelFactory resolves ImageProcessingApi, so this module must be loaded before a
    // DecalTabViewModel is created.
    single<ImageProcessingApi>(factory = ImageProcessingApiFactory)
}

/**
 * 注册单例定义
 */
private inline fun <reified T : Any> bl.a_2.single(noinline factory: Function2<Scope, cl.a_2, T>) {
    val options = a(false)
    // Kind.Single means the factory runs once and later lookups get the same instance.
    val definition = yk.a_2(a, T::class, factory, Kind.Single, emptyList(), options)
    bl.b_2.a(d, definition)
}

/**
 * 注册 ViewModel 工厂定义
 */
private inline fun <reified T : Any> bl.a_2.viewModel(noinline factory: Function2<Scope, cl.a_2, T>) {
    val options = a(false)
    // Kind.Factory means the factory runs again on each resolution, giving a new view model.
    val definition = yk.a_2(a, T::class, factory, Kind.Factory, emptyList(), options)
    bl.b_2.a(d, definition)
    // Flagged as a view model after the definition has been added.
    setIsViewModel(definition)
}
