package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_segmentation.PartitionPreviewViewModel
import org.koin.core.scope.Scope

internal object PartitionPreviewViewModelFactory: Function2<Scope, a_2, PartitionPreviewViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): PartitionPreviewViewModel {
        // A Bundle must be among the resolution parameters; it is handed on as savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return PartitionPreviewViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
