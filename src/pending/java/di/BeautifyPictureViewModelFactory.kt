package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_watermark.BeautifyPictureViewModel
import org.koin.core.scope.Scope

internal object BeautifyPictureViewModelFactory: Function2<Scope, a_2, BeautifyPictureViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): BeautifyPictureViewModel {
        // A Bundle is required among the resolution parameters and is passed on as savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return BeautifyPictureViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
