/*
 * Builds ExtractionViewModel for Koin from the scope's Application alone; it ignores any
 * resolution parameters passed in.
 */
package di

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.text_recognition.ExtractionViewModel
import org.koin.core.scope.Scope

internal object ExtractionViewModelFactory: Function2<Scope, DefinitionParameters, ExtractionViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ExtractionViewModel {

        // Resolution fails here if no Application is defined.
        return ExtractionViewModel(
            app = scope.get(),
        )
    }
}
