package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_segmentation.PartitionViewModel
import org.koin.core.scope.Scope

internal object PartitionViewModelFactory: Function2<Scope, a_2, PartitionViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): PartitionViewModel {
        // The caller must supply a Bundle parameter, which becomes the view model's savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return PartitionViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
