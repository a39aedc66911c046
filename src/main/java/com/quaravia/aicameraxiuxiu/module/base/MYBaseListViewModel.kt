package com.quaravia.aicameraxiuxiu.module.base

import android.app.Application
import com.welsalia.base.arch.list.BaseListViewModel

/** Base of the app's list view models. */
open class MYBaseListViewModel<T>(app: Application) : BaseListViewModel<T>(app) {

    /** Reloads the list when the page comes back (onResume), so changes made elsewhere show. */
    open fun resetOnResume() {
        startLoad()
    }
}
