/*
 * Builds PartitionViewModel from the scope's Application and a Bundle taken from the resolution
 * parameters.
 */
package di

import android.app.Application
import android.os.Bundle
import org.koin.core.parameter.DefinitionParameters
import com.image.processing.module.image_segmentation.PartitionViewModel
import org.koin.core.scope.Scope

internal object PartitionViewModelFactory: Function2<Scope, DefinitionParameters, PartitionViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): PartitionViewModel {
        // Unlike the getOrNull lookups in the other factories, get makes resolution fail when no
        // Bundle was passed through parametersOf.
        val arguments: Bundle = parameters.get()

        return PartitionViewModel(
            app = scope.get(),
            bundle = arguments
        )
    }
}
