/*
 * Builds the history tab view model for Koin, taking the application from the scope and an
 * optional Bundle from the definition parameters.
 */
package di

import android.os.Bundle
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImageProcessingHistoryTabViewModelFactory: Function2<Scope, DefinitionParameters, ImageProcessingHistoryTabViewModel> {

    /**
     * getOrNull matches by type; a call with no Bundle gives null instead of failing.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageProcessingHistoryTabViewModel {
        // The page's arguments, when it has any, become the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        // scope.get() resolves app by the constructor parameter's type.
        return ImageProcessingHistoryTabViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
