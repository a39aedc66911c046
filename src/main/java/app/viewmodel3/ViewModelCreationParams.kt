/*
 * Bundles what is needed to create one view model: its class, an optional Koin qualifier, a
 * parameter factory invoked lazily, optional arguments, the target store and an optional
 * saved-state owner.
 */
package app.viewmodel3

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.savedstate.SavedStateRegistryOwner
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelCreationParams<T : Any> internal constructor(
    internal val clazz: KClass<T>,
    internal val qualifier: Qualifier?,
    internal val parametersProvider: (() -> DefinitionParameters)?,
    internal val arguments: Bundle?,
    internal val viewModelStore: ViewModelStore,
    internal val savedStateOwner: SavedStateRegistryOwner?
)
