/*
 * Handles tab taps reported by the activity's per-tab click listeners. A tap on the
 * already-selected tab posts a `TabDoubleClickEvent` with that index; taps on other tabs post
 * nothing here.
 */
package com.quaravia.aicameraxiuxiu.module.home_tab

import com.quaravia.aicameraxiuxiu.databinding.FragmentTabHomeBinding
import org.greenrobot.eventbus.EventBus
import tabconfig.TabConfigurator
import app.tabevent.TabDoubleClickEvent

class TabClickListener(private val activity: HomeTabActivity) : TabConfigurator.OnTabClickListener {
    override fun onTabClick(position: Int) {
        // Tapping the tab that is already selected posts an event
        if ((activity.requireBinding() as FragmentTabHomeBinding).tabhost.currentTab == position) {
            EventBus.getDefault().post(TabDoubleClickEvent(position))
        }
    }
}
