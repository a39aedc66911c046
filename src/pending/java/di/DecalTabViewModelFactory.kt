package di

import android.app.Application
import cl.a_2
import com.image.processing.data.net.ImageProcessingApi
import com.image.processing.module.image_watermark.decal.DecalTabViewModel
import org.koin.core.scope.Scope

internal object DecalTabViewModelFactory: Function2<Scope, a_2, DecalTabViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): DecalTabViewModel {
        // Parameters are ignored, but ImageProcessingApiModule must be loaded for the API lookup.
        return DecalTabViewModel(
            application = scope.c(null, Application::class, null),
            imageProcessingApi = scope.c(null, ImageProcessingApi::class, null)
        )
    }
}
