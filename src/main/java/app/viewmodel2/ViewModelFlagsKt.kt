package app.viewmodel2

import org.koin.core.definition.BeanDefinition

/**
 * Puts isViewModel = true into this definition's properties (what Koin's viewModel { } does).
 */
fun BeanDefinition<*>.setIsViewModel() {
    properties.set("isViewModel", true)
}
