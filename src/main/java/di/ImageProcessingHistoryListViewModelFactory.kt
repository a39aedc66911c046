/*
 * Builds the history list view model for Koin, taking the application from the scope and an
 * optional Bundle from the definition parameters.
 */
package di

import android.os.Bundle
import com.image.processing.module.image_processing_history.ImageProcessingHistoryListViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ImageProcessingHistoryListViewModelFactory: Function2<Scope, DefinitionParameters, ImageProcessingHistoryListViewModel> {

    /**
     * getOrNull matches by type and returns null when the caller passed no Bundle.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageProcessingHistoryListViewModel {
        // The page's arguments, when it has any, become the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        // scope.get() resolves app by the type the constructor asks for.
        return ImageProcessingHistoryListViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
