package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_watermark.BeautifyPictureViewModel
import org.koin.core.scope.Scope

internal object BeautifyPictureViewModelFactory: Function2<Scope, DefinitionParameters, BeautifyPictureViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): BeautifyPictureViewModel {
        // A Bundle is required among the resolution parameters and is passed on as the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        return BeautifyPictureViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
