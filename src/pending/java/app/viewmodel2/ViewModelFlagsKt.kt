package app.viewmodel2

import definition.Definition

/**
 * Puts isViewModel = true into this definition's view-model argument map.
 */
fun Definition<*>.setIsViewModel() {
    viewModelArguments.map.put("isViewModel", true)
}
