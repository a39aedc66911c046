package di

import android.app.Application
import cl.a_2
import com.image.processing.module.text_recognition.CropImageViewModel
import org.koin.core.scope.Scope

internal object CropImageViewModelFactory: Function2<Scope, a_2, CropImageViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): CropImageViewModel {

        // Takes no parameters; unlike most factories here, no Bundle is needed.
        return CropImageViewModel(
            application = scope.c(null, Application::class, null),
        )
    }
}
