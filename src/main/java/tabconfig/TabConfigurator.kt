package tabconfig

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TabHost
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.welsalia.base.widget.tab.StableFragmentTabHost

/**
 * The look of a bottom tab bar: each tab view shows an icon over a title; the current tab takes
 * its selected icon and selectedTabColor, the others their normal icon (or a faded selected one).
 */
abstract class TabConfigurator(
    val mTabHost: StableFragmentTabHost,
    val mTabFragmentManager: FragmentManager,
    private val context: Context
) {
    open val selectedTabColor: Int = Color.BLACK
    open val normalTabColor: Int = Color.GRAY
    open val selectedIconIds: Array<Int>? = null
    open val normalIconIds: Array<Int>? = null
    open val titleIds: Array<Int>? = null

    var mCurrentTab = 0
    var mOnTabChangeListener: TabHost.OnTabChangeListener? = null

    val mInnerTabChangeListener = TabHost.OnTabChangeListener { tabId ->
        mCurrentTab = mTabHost.currentTab
        if (normalIconIds.isNullOrEmpty()) updateTabWithoutNormalIcons(mCurrentTab, false)
        else updateTabWithNormalIcons(mCurrentTab, false)
        mOnTabChangeListener?.onTabChanged(tabId)
    }

    fun createTabView(titleId: Int?, iconId: Int?): View {
        val density = context.resources.displayMetrics.density
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, (6 * density).toInt(), 0, (6 * density).toInt())
            val size = (24 * density).toInt()
            addView(ImageView(context).apply { iconId?.let { setImageResource(it) } }, size, size)
            addView(TextView(context).apply {
                textSize = 11f
                gravity = Gravity.CENTER
                titleId?.let { setText(it) }
            })
        }
    }

    /**
     * The current tab shows its selected icon and colour, every other tab its normal ones. [init]
     * is true on the first update, when the tab bar is built.
     */
    @Suppress("UNUSED_PARAMETER")
    fun updateTabWithNormalIcons(currentTab: Int, init: Boolean) {
        forEachTab { index, icon, title ->
            val selected = index == currentTab
            (if (selected) selectedIconIds else normalIconIds)?.getOrNull(index)?.let { icon.setImageResource(it) }
            title.setTextColor(if (selected) selectedTabColor else normalTabColor)
        }
    }

    /** With selected icons only, the other tabs show theirs faded. */
    @Suppress("UNUSED_PARAMETER")
    fun updateTabWithoutNormalIcons(currentTab: Int, init: Boolean) {
        forEachTab { index, icon, title ->
            val selected = index == currentTab
            selectedIconIds?.getOrNull(index)?.let { icon.setImageResource(it) }
            icon.alpha = if (selected) 1f else 0.4f
            title.setTextColor(if (selected) selectedTabColor else normalTabColor)
        }
    }

    private fun forEachTab(action: (Int, ImageView, TextView) -> Unit) {
        val widget = mTabHost.tabWidget
        for (i in 0 until widget.childCount) {
            val view = widget.getChildTabViewAt(i) as? LinearLayout ?: continue
            action(i, view.getChildAt(0) as ImageView, view.getChildAt(1) as TextView)
        }
    }

    interface OnTabClickListener {
        fun onTabClick(position: Int)
    }
}
