/*
 * Hosts the home screen's four tab fragments in a `StableFragmentTabHost` that is built once in
 * `initView` with a `HomeTabConfigurator` supplying titles, icons and the starting tab. The
 * activity registers itself with `HomeTabViewModel` as its tab selection listener, so a posted
 * `ChangeTabEvent` ends in `selectTab`. Each tab view gets a click listener that reports its index
 * to `TabClickListener`. Tab changes are also routed to `TabChangeLogger`.
 */
package com.quaravia.aicameraxiuxiu.module.home_tab

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.widget.tab.StableFragmentTabHost
import com.welsalia.common.module.main.AhzyMainActivity
import com.welsalia.common.util.AppAuditHelper
import com.quaravia.aicameraxiuxiu.databinding.FragmentTabHomeBinding
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.middle_page.MiddlePageFragment
import com.quaravia.aicameraxiuxiu.module.mine.MineFragment
import com.quaravia.aicameraxiuxiu.module.test_tab.TestTabFragment
import com.rainy.ktx.markFlag
import immersive.ImmersiveUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import tabconfig.TabViewClickListener

class HomeTabActivity : AhzyMainActivity(), HomeTabViewModel.TabSelectionListener {

    private val viewModel: HomeTabViewModel by viewModel()

    private var tabConfigurator: HomeTabConfigurator? = null

    override fun initView(bundle: Bundle?) {
        // In audit mode, `FLAG_SECURE` blocks screenshots of the window and hides its content on
        // non-secure displays.
        if (AppAuditHelper.isAudit()) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        markFlag("guide_show")
        ImmersiveUtils.applyImmersive(this)
        val binding = requireBinding() as FragmentTabHomeBinding
        binding.setLifecycleOwner(this)
        binding.setPage(this)
        binding.setViewModel(viewModel)
        // Without this registration, the view model's `changeTab` finds no listener and tab-change
        // events are dropped.
        viewModel.setTabAction(this)

        // A non-null configurator means the tabs already exist, so a repeated `initView` on the
        // same instance adds no duplicate tabs.
        if (tabConfigurator == null) {
            val configurator = HomeTabConfigurator(binding.tabhost, supportFragmentManager, this)
            val tabHost = configurator.mTabHost
            // The host must be set up with its fragment manager before any `addTab` call below.
            tabHost.setup(tabHost.context, configurator.mTabFragmentManager)

            val fragmentClasses = arrayOf(
                PhotoAlbumListFragment::class.java,
                MiddlePageFragment::class.java,
                TestTabFragment::class.java,
                MineFragment::class.java
            )
            val iconIds = configurator.selectedIconIds
            // Build one tab per fragment; a fragment already attached under the same tag is detached first
            for (index in 0 until 4) {
                val titleIds = configurator.titleIds
                // The three assignments run in order and the last one wins: both arrays give a
                // title-and-icon view, icons alone give an icon view, titles alone give a title
                // view.
                var view: View? = if (titleIds != null) configurator.createTabView(titleIds[index], null) else null
                if (iconIds != null) {
                    view = configurator.createTabView(null, iconIds[index])
                }
                if (titleIds != null && iconIds != null) {
                    view = configurator.createTabView(titleIds[index], iconIds[index])
                }
                // Each tab's tag is its index as a string, "0" to "3", which is also the key for
                // finding its fragment.
                val tabSpec = tabHost.newTabSpec(index.toString()).setIndicator(view)
                tabSpec.setContent(StableFragmentTabHost.TabFactory(tabHost.mContext))
                val tag = tabSpec.tag
                val tabInfo = StableFragmentTabHost.TabInfo(tag, fragmentClasses[index])
                // When the host is already attached, a fragment left under this tag is detached
                // with its arguments cleared, leaving one live instance per tab.
                if (tabHost.mAttached) {
                    tabInfo.fragment = tabHost.mFragmentManager?.findFragmentByTag(tag)
                    val fragment = tabInfo.fragment
                    if (fragment != null && !fragment.isDetached) {
                        val transaction = tabHost.mFragmentManager!!.beginTransaction()
                        tabInfo.fragment!!.arguments = null
                        transaction.detach(tabInfo.fragment!!)
                        transaction.commit()
                    }
                }
                // The `TabInfo` is added to `mTabs` in the same order as its tab spec, so list
                // position matches tab index.
                tabHost.mTabs!!.add(tabInfo)
                tabHost.addTab(tabSpec)
            }

            tabHost.tabWidget.showDividers = LinearLayout.SHOW_DIVIDER_NONE
            tabHost.setOnTabChangedListener(configurator.mInnerTabChangeListener)
            val currentTab = configurator.mCurrentTab
            tabHost.currentTab = currentTab
            val normalIconIds = configurator.normalIconIds
            // Both icon sets refresh through `updateTabWithNormalIcons`; selected icons alone use
            // `updateTabWithoutNormalIcons`; with neither set, icons are left untouched.
            if (normalIconIds.isNullOrEmpty()) {
                if (!iconIds.isNullOrEmpty()) {
                    configurator.updateTabWithoutNormalIcons(currentTab, true)
                }
            } else {
                configurator.updateTabWithNormalIcons(currentTab, true)
            }

            configurator.mOnTabChangeListener = TabChangeLogger(this)
            val tabClickListener = TabClickListener(this)
            val childCount = tabHost.tabWidget.childCount
            // Each listener carries its tab index `i`, which is the `position` that
            // `TabClickListener` later compares with the current tab.
            for (i in 0 until childCount) {
                tabHost.tabWidget.getChildTabViewAt(i)
                    .setOnClickListener(TabViewClickListener(tabClickListener, i, configurator))
            }
            tabConfigurator = configurator
        }
    }

    /**
     * This is called by `HomeTabViewModel.changeTab` on the main thread.
     */
    override fun selectTab(position: Int) {
        (requireBinding() as FragmentTabHomeBinding).tabhost.setCurrentTab(position)
    }

    override fun provideViewModel(): BaseViewModel = viewModel
    override fun setupMainFeatures() {}
    override fun setupMainExtras() {}

    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }
}
