/*
 * Logs the id of each newly selected tab; the activity reference goes unused.
 */
package com.quaravia.aicameraxiuxiu.module.home_tab

import android.widget.TabHost
import log.core.Logger

class TabChangeLogger(private val activity: HomeTabActivity) : TabHost.OnTabChangeListener {
    override fun onTabChanged(tabId: String?) {
        Logger.info("onTabChanged() called with: tabId = [$tabId]")
    }
}
