package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_splicing.EditPuzzleViewModel
import org.koin.core.scope.Scope

internal object EditPuzzleViewModelFactory: Function2<Scope, DefinitionParameters, EditPuzzleViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): EditPuzzleViewModel {
        // The caller must pass a Bundle among the parameters; it becomes the view model's arguments.
        val arguments: Bundle? = parameters.getOrNull(Bundle::class)

        return EditPuzzleViewModel(
            app = scope.get(),
            argument = arguments
        )
    }
}
