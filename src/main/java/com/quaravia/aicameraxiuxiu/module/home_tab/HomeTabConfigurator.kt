/*
 * Supplies the home tab bar's selected colour, along with its selected icons, normal icons and
 * titles, one entry per tab in the activity's tab order. Both constructor arguments are
 * force-unwrapped, so a null tab host or fragment manager throws. The second and third tabs share
 * one icon id in both icon arrays.
 */
package com.quaravia.aicameraxiuxiu.module.home_tab

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.quaravia.aicameraxiuxiu.R
import tabconfig.TabConfigurator

class HomeTabConfigurator(
    tabHost: StableFragmentTabHost?,
    fragmentManager: FragmentManager?,
    context: Context
) : TabConfigurator(tabHost!!, fragmentManager!!, context) {

    override val selectedTabColor: Int = Color.parseColor("#FFDCFB8A")
    override val selectedIconIds: Array<Int> = arrayOf(
        R.drawable.home_tab_basic_selected,
        2131231902,
        2131231902,
        R.drawable.home_tab_mine_selected
    )
    override val normalIconIds: Array<Int> = arrayOf(
        R.drawable.home_tab_basic_normal,
        2131231901,
        2131231901,
        R.drawable.home_tab_mine_normal
    )
    override val titleIds: Array<Int> = arrayOf(
        R.string.home_tab_base,
        R.string.home_tab_middle,
        R.string.home_tab_test,
        R.string.home_tab_mine
    )
}
