/*
 * Same factory pattern for AhzyMineViewModel, with its single argument resolved from the scope.
 */
package app.ui.viewmodel

import com.welsalia.common.module.mine.AhzyMineViewModel
import cl.ParametersHolder
import org.koin.core.scope.Scope

val AhzyMineViewModelCreator: Scope.(ParametersHolder) -> AhzyMineViewModel = {
    AhzyMineViewModel(get())
}
