package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_segmentation.PartitionPreviewViewModel
import org.koin.core.scope.Scope

internal object PartitionPreviewViewModelFactory: Function2<Scope, DefinitionParameters, PartitionPreviewViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartitionPreviewViewModel {
        // A Bundle must be among the resolution parameters; it is handed on as the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        return PartitionPreviewViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
