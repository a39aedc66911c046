package com.quaravia.aicameraxiuxiu.module.base

import android.app.Application
import com.welsalia.base.arch.list.BaseListViewModel

/** Base of the app's list view models. */
open class MYBaseListViewModel<T>(app: Application) : BaseListViewModel<T>(app) {

    /** Resets transient page state; the page calls it in onResume. */
    open fun resetOnResume() {}
}
