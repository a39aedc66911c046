package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_splicing.EditPuzzleViewModel
import org.koin.core.scope.Scope

internal object EditPuzzleViewModelFactory: Function2<Scope, a_2, EditPuzzleViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): EditPuzzleViewModel {
        // The caller must pass a Bundle among the parameters; it becomes savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return EditPuzzleViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
