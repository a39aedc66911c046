package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_watermark.decal.DecalListViewModel
import org.koin.core.scope.Scope

internal object DecalListViewModelFactory: Function2<Scope, DefinitionParameters, DecalListViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DecalListViewModel {
        // The caller must pass a Bundle parameter; it is handed on as the view model's arguments.
        val arguments: Bundle = parameters.get()

        return DecalListViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
