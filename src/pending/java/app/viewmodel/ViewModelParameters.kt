package app.viewmodel

import androidx.lifecycle.ViewModelStore
import parameter.ParametersHolder
import qualifier.Qualifier
import kotlin.reflect.KClass

/**
 * parameters is a supplier called on demand, or null if none is given.
 */
class ViewModelParameters<T : Any>(
    val clazz: KClass<T>,
    val qualifier: Qualifier?,
    val parameters: (() -> ParametersHolder)?,
    val viewModelStore: ViewModelStore
)
