/*
 * Builds the history details view model for Koin from a scope and its definition parameters,
 * taking the application from the scope and an optional Bundle from the parameters.
 */
package di

import android.os.Bundle
import com.image.processing.module.image_processing_history.ImageProcessingHistoryDetailsViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImageProcessingHistoryDetailsViewModelFactory: Function2<Scope, DefinitionParameters, ImageProcessingHistoryDetailsViewModel> {

    /**
     * getOrNull finds the parameter by type and gives null when no Bundle was passed, so a page
     * without arguments still gets a view model.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageProcessingHistoryDetailsViewModel {
        // The page's arguments, when it has any, become the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        // scope.get() resolves the application by the constructor parameter's type.
        return ImageProcessingHistoryDetailsViewModel(
            application = scope.get(),
            bundle = arguments
        )
    }
}
