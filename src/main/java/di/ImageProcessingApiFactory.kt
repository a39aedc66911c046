/*
 * Creates the network ImageProcessingApi from a newly constructed Retrofit service provider,
 * ignoring scope and parameters.
 */
package di

import org.koin.core.parameter.DefinitionParameters
import com.image.processing.data.net.ImageProcessingApi
import com.image.processing.data.net.ImageProcessingRetrofitServiceProvider
import org.koin.core.scope.Scope

internal object ImageProcessingApiFactory: Function2<Scope, DefinitionParameters, ImageProcessingApi> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ImageProcessingApi {
        // Because ImageProcessingApiModule registers this as single, it runs once per Koin
        // container.
        return ImageProcessingRetrofitServiceProvider().imageProcessingApi
    }
}
