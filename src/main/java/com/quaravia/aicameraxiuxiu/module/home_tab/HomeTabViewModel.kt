/*
 * Relays `ChangeTabEvent`s from EventBus to the registered `TabSelectionListener` on the main
 * thread. Events that arrive before `setTabAction` are ignored. Only one listener is kept, and
 * each new registration replaces the previous one.
 */
package com.quaravia.aicameraxiuxiu.module.home_tab

import android.app.Application
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.tabevent.ChangeTabEvent

class HomeTabViewModel(app: Application) : MYBaseViewModel(app) {
    private var tabSelectionListener: TabSelectionListener? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeTab(changeTabEvent: ChangeTabEvent) {
        tabSelectionListener?.let { listener ->
            listener.selectTab(changeTabEvent.tabPosition)
        }
    }

    fun setTabAction(action: TabSelectionListener) {
        tabSelectionListener = action
    }

    interface TabSelectionListener {
        fun selectTab(position: Int)
    }
}
