package tabconfig

import android.view.View

/** A tap on tab view [position]: the click listener hears it first, then the tab is selected. */
class TabViewClickListener(
    private val listener: TabConfigurator.OnTabClickListener,
    private val position: Int,
    private val configurator: TabConfigurator
) : View.OnClickListener {
    override fun onClick(v: View) {
        listener.onTabClick(position)
        configurator.mTabHost.currentTab = position
    }
}
