/*
 * Carries the inputs for a Koin ViewModel lookup: class, optional qualifier, lazy parameter
 * supplier and target ViewModelStore.
 */
package app.viewmodel

import androidx.lifecycle.ViewModelStore
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val parameters: (() -> DefinitionParameters)?,
    val viewModelStore: ViewModelStore
)
