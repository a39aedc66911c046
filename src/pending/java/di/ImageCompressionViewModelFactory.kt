package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_compression.ImageCompressionViewModel
import org.koin.core.scope.Scope

internal object ImageCompressionViewModelFactory: Function2<Scope, a_2, ImageCompressionViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): ImageCompressionViewModel {
        // A Bundle must be passed when resolving; this factory hands it on as savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return ImageCompressionViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
