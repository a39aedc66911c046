package di

import android.app.Application
import android.os.Bundle
import cl.a_2
import com.image.processing.module.image_watermark.decal.DecalListViewModel
import org.koin.core.scope.Scope

internal object DecalListViewModelFactory: Function2<Scope, a_2, DecalListViewModel> {

    override fun invoke(scope: Scope, parameters: a_2): DecalListViewModel {
        // The caller must pass a Bundle parameter; it is handed on as savedState.
        val savedStateHandle: Bundle = parameters.a(Bundle::class)

        return DecalListViewModel(
            application = scope.c(null, Application::class, null),
            savedState = savedStateHandle
        )
    }
}
