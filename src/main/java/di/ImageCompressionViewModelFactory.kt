package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_compression.ImageCompressionViewModel
import org.koin.core.scope.Scope

internal object ImageCompressionViewModelFactory: Function2<Scope, DefinitionParameters, ImageCompressionViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageCompressionViewModel {
        // A Bundle must be passed when resolving; this factory hands it on as the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        return ImageCompressionViewModel(
            application = scope.get(),
            args = arguments
        )
    }
}
