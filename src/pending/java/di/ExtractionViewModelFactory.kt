package di

import android.app.Application
import cl.a_2
import com.image.processing.module.text_recognition.ExtractionViewModel
import org.koin.core.scope.Scope

internal object ExtractionViewModelFactory: Function2<Scope, a_2, ExtractionViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): ExtractionViewModel {

        // Parameters are ignored, so no Bundle needs to be passed when resolving.
        return ExtractionViewModel(
            application = scope.c(null, Application::class, null),
        )
    }
}
