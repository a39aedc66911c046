/*
 * Builds the text-recognition CropImageViewModel for Koin from the Application resolved out of the
 * scope; it ignores any resolution parameters.
 */
package di

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.text_recognition.CropImageViewModel
import org.koin.core.scope.Scope

internal object CropImageViewModelFactory: Function2<Scope, DefinitionParameters, CropImageViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CropImageViewModel {

        // Resolution fails here if no Application is defined in the container.
        return CropImageViewModel(
            app = scope.get(),
        )
    }
}
