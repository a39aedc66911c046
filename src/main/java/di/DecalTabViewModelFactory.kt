/*
 * Builds DecalTabViewModel from two dependencies resolved out of the Koin scope; it ignores any
 * resolution parameters.
 */
package di

import android.app.Application
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.data.net.ImageProcessingApi
import com.image.processing.module.image_watermark.decal.DecalTabViewModel
import org.koin.core.scope.Scope

internal object DecalTabViewModelFactory: Function2<Scope, DefinitionParameters, DecalTabViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): DecalTabViewModel {
        // The ImageProcessingApi comes from the single in ImageProcessingApiModule, so that module
        // must be loaded as well.
        return DecalTabViewModel(
            app = scope.get(),
            imageProcessingApi = scope.get()
        )
    }
}
