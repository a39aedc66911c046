package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_segmentation.CroppingViewModel
import org.koin.core.scope.Scope

internal object CroppingViewModelFactory: Function2<Scope, DefinitionParameters, CroppingViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): CroppingViewModel {
        // Resolving this needs a Bundle in the parameters; it is passed on as the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        return CroppingViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
