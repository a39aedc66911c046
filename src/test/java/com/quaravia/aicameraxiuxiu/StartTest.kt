/*
 * Walks the app's start path and home screen under Robolectric. SplashActivity routes to the guide
 * or straight home, HomeTabActivity hosts four tabs, and the mine tab opens further pages.
 * follow() takes the next activity a given activity started, checks its class and builds that
 * activity from the same intent, so each step runs on what the app actually produced. The guide
 * test relies on state left by the first launch being seen by a second launch within the same
 * test.
 */
package com.quaravia.aicameraxiuxiu

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import com.image.processing.module.text_recognition.ExtractionFragment
import com.quaravia.aicameraxiuxiu.databinding.FragmentTabHomeBinding
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.quaravia.aicameraxiuxiu.module.middle_page.MiddlePageFragment
import com.quaravia.aicameraxiuxiu.module.mine.MineFragment
import com.quaravia.aicameraxiuxiu.module.splash.SplashActivity
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideFragment
import com.quaravia.aicameraxiuxiu.module.test_tab.TestTabFragment
import com.welsalia.base.util.FragmentContainerActivity
import com.welsalia.common.module.mine.vip.VipFragment
import testing.idleUntil
import testing.stopApp
import testing.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** From the launcher through the guide to the home tabs, and what each tab shows. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @After
    fun tearDown() = stopApp()

    /**
     * nextStartedActivity consumes the queued intent; if nothing was started, the call on the null
     * intent fails with a NullPointerException.
     */
    private fun <T : Activity> follow(from: Activity, expected: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(expected.name, intent.component!!.className)
        return Robolectric.buildActivity(expected, intent).setup().get()
    }

    @Test
    fun guideStepsThroughItsPicturesThenOpensHomeOnce() {
        val launcher = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val guide = follow(launcher, FragmentContainerActivity::class.java)
        // The container holds exactly one fragment; single() throws otherwise.
        val page = guide.supportFragmentManager.fragments.single() as GuideFragment
        tap(page.requireView())
        tap(page.requireView())
        // After two taps the step reads 2 and the matching second guide picture is shown.
        assertEquals(2, page.viewModel.step.value)
        assertEquals(R.drawable.guide_2, page.viewModel.picRes.value)
        // The guide has not started anything yet, so only the later tap leads home.
        assertNull(shadowOf(guide).nextStartedActivity)
        tap(page.requireView())
        val home = follow(guide, HomeTabActivity::class.java)
        // Opening home also finishes the guide, so back does not return to it.
        assertTrue(guide.isFinishing)
        assertEquals(4, (home.requireBinding() as FragmentTabHomeBinding).tabhost.tabWidget.tabCount)
        // the guide has been seen: the next start goes straight home
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        follow(again, HomeTabActivity::class.java)
    }

    @Test
    fun eachTabShowsItsPage() {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val tabHost = (home.requireBinding() as FragmentTabHomeBinding).tabhost
        val pages = listOf(PhotoAlbumListFragment::class.java, MiddlePageFragment::class.java,
            TestTabFragment::class.java, MineFragment::class.java)
        pages.forEachIndexed { index, page ->
            tap(tabHost.tabWidget.getChildTabViewAt(index))
            assertEquals(index, tabHost.currentTab)
            // Only tabs whose fragment exists and is not hidden count as shown, so the list must
            // hold exactly the current tab's page.
            val shown = tabHost.mTabs.filter { it.fragment?.isHidden == false }.map { it.fragment!!.javaClass }
            assertEquals(listOf(page), shown)
        }
        val testList = tabHost.mTabs[2].fragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The list on tab 2 is expected to hold 20 rows.
        assertEquals(20, testList.adapter!!.itemCount)
    }

    @Test
    fun mineOpensTheVipGoodsWhoseChoiceMovesAndWhosePurchaseNeedsLogin() {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val tabHost = (home.requireBinding() as FragmentTabHomeBinding).tabhost
        // Index 3 is the mine tab, matching the order in eachTabShowsItsPage.
        tap(tabHost.tabWidget.getChildTabViewAt(3))
        val mine = tabHost.mTabs[3].fragment as MineFragment
        tap(mine.binding.mineItems.getChildAt(0))
        val vipPage = follow(home, FragmentContainerActivity::class.java)
        val vip = vipPage.supportFragmentManager.fragments.single() as VipFragment
        // Goods load asynchronously; the looper is then idled so the adapter binds them.
        idleUntil { vip.viewModel.goods.value != null }
        ShadowLooper.idleMainLooper()
        val goods = vip.binding.goodsList
        // Without a measure and a layout the RecyclerView creates no view holders, and
        // findViewHolderForAdapterPosition below would return null.
        goods.measure(0, 0); goods.layout(0, 0, 320, 2000)
        assertEquals(3, goods.adapter!!.itemCount)
        // The first goods item is selected by default, and tapping another moves the single
        // selection.
        assertEquals(listOf(true, false, false), vip.viewModel.goods.value!!.map { it.select.get() })
        tap(goods.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(listOf(false, true, false), vip.viewModel.goods.value!!.map { it.select.get() })
        tap(vip.binding.buyButton)
        // Buying without a login stops at a toast instead of opening payment.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun mineOpensTextRecognition() {
        val home = Robolectric.buildActivity(HomeTabActivity::class.java).setup().get()
        val tabHost = (home.requireBinding() as FragmentTabHomeBinding).tabhost
        tap(tabHost.tabWidget.getChildTabViewAt(3))
        // Mine item 1 opens text recognition; only the started intent is checked, not the page
        // itself.
        tap((tabHost.mTabs[3].fragment as MineFragment).binding.mineItems.getChildAt(1))
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(ExtractionFragment::class.java.name, intent.getStringExtra(FragmentContainerActivity.FRAGMENT_CLASS))
    }
}
