package di

import cl.a_2
import com.image.processing.data.net.ImageProcessingApi
import com.image.processing.data.net.ImageProcessingRetrofitServiceProvider
import org.koin.core.scope.Scope

internal object ImageProcessingApiFactory: Function2<Scope, a_2, ImageProcessingApi> {

    override fun invoke(scope: Scope, parameters: a_2): ImageProcessingApi {
        // Ignores scope and parameters; Kind.Single registration keeps one shared instance.
        return ImageProcessingRetrofitServiceProvider().getImageProcessingApi()
    }
}
