/*
 * Koin scope factory building AccountSettingViewModel from one scope-resolved dependency;
 * parameters ignored.
 */
package app.ui.viewmodel

import com.welsalia.common.module.mine.accountsetting.AccountSettingViewModel
import cl.ParametersHolder
import org.koin.core.scope.Scope

val AccountSettingViewModelCreator: Scope.(ParametersHolder) -> AccountSettingViewModel = {
    AccountSettingViewModel(get())
}
