package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_segmentation.CroppingViewModel
import org.koin.core.scope.Scope

internal object CroppingViewModelFactory: Function2<Scope, a_2, CroppingViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CroppingViewModel {
        // Resolving this needs a Bundle in the parameters; it is passed on as savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return CroppingViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
