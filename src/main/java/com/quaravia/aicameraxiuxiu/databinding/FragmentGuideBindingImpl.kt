/*
 * Binds a guide screen whose root FrameLayout shows a background image from the view model's
 * picRes LiveData and moves to the next guide step on each tap. Setters and LiveData changes OR
 * bits into mDirtyFlags under a lock, and executeBindings takes and clears those bits, then
 * updates only the parts they select. A tap increments step, sets a new picRes for steps 1 and 2,
 * and at step 3 opens the home activity; a new picRes value reaches the background through the
 * LiveData registered in executeBindings.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.content.Intent
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout

import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData

import binding.adapter.ViewBindingAdapters
import com.welsalia.base.util.ActivityIntentBuilder
import com.quaravia.aicameraxiuxiu.BR
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideFragment
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideViewModel

import callback.ClickCallback

class FragmentGuideBindingImpl private constructor(component: DataBindingComponent?, view: View, objects: Array<Any?>) : FragmentGuideBinding(component, view, 1), ClickCallback.Listener {
    // 父布局
    private val mboundView0: FrameLayout
    // 点击回调
    private val mCallback40: View.OnClickListener

    // 脏标记，记录需要更新的UI
    private var mDirtyFlags: Long = -1

    constructor(component: DataBindingComponent?, view: View) : this(component, view, ViewDataBinding.mapBindings(component, view, 1, sIncludes, sViewsWithIds))

    init {
        // 以下代码用于初始化视图
        this.mboundView0 = objects[0] as FrameLayout
        this.mboundView0.tag = null
        // 设置布局文件根标签
        setRootTag(view)

        // 初始化点击回调
        this.mCallback40 = ClickCallback(this, 1)

        // 使视图失效，用于刷新视图
        invalidateAll()
        // 以上代码用于初始化视图
    }


    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, so earlier bits are dropped; 0x8 alone still passes both
            // the 0xd and 0x8 checks in executeBindings.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (variableId) {
            // 20 and 27 are the same ids that setPage and setViewModel pass to
            // notifyPropertyChanged; any other id returns false.
            20 -> {
                setPage(value as GuideFragment?)
            }
            27 -> {
                setViewModel(value as GuideViewModel?)
            }
            else -> {
                return false
            }
        }
        return true
    }

    /**
     * @param localFieldObj Observable
     * @return 字段变化是否需要重新绑定
     */
    override fun onFieldChange(localFieldId: Int, localFieldObj: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the picRes LiveData registered in executeBindings.
            0 -> return onChangeViewModelPicRs(localFieldObj as MutableLiveData<Int>, fieldId)
        }
        return false
    }

    private fun onChangeViewModelPicRs(localFieldObj: MutableLiveData<Int>, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    // Sets only the picRes bit, so the next pass redraws the background but does
                    // not reattach the click listener.
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
            else -> {
                return false
            }
        }
    }

    /**
     * 更新UI
     */
    override fun executeBindings() {

        var dirtyFlags: Long = 0

        synchronized(this) {
            // Copies and clears under the lock, so a change that arrives during binding sets new
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }

        var picResValue = 0
        val viewModel = mViewModel
        // 0xd covers picRes (0x1), view model (0x4) and full invalidate (0x8). A page change alone
        // skips this block: 0x2 and 0xd is 0.
        if (dirtyFlags and 0xdL != 0L) {
            // A null view model gives null here, which clears field 0 and leaves picResValue at 0.
            val viewModelPicRs = viewModel?.picRes
            // 监听图片资源的变化
            updateLiveDataRegistration(0, viewModelPicRs)

            if (viewModelPicRs != null) {
                // safeUnbox turns a null LiveData value into 0.
                picResValue = ViewDataBinding.safeUnbox(viewModelPicRs.value)
            }
        }

        if (dirtyFlags and 0xdL != 0L) {
            this.mboundView0.setBackgroundResource(picResValue)
        }
        // Only a full invalidate attaches the listener, so after construction it is set once.
        if (dirtyFlags and 0x8L != 0L) {
            // initiate view listener

            ViewBindingAdapters.setOnClickWithInterval(this.mboundView0, mCallback40)
        }
    }

    override fun setPage(page: GuideFragment?) {
        this.mPage = page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        // The page is read only by the click handler, so its 0x2 bit does not update any view.
        super.requestRebind()
    }

    override fun setViewModel(viewModel: GuideViewModel?) {
        this.mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        val page = this.mPage
        if (page != null) {
            // step must already hold a value, or !! throws. Example: 0 becomes 1, which selects
            // the first picture below.
            page.viewModel.step.value = page.viewModel.step.value!! + 1
            // Values above 3 match no branch, so later taps only keep increasing step.
            when (page.viewModel.step.value) {
                1 -> {
                    page.viewModel.picRes.value = 2131231212
                }
                2 -> {
                    page.viewModel.picRes.value = 2131231213
                }
                3 -> {
                    // 引导结束，进入首页
                    val builder = ActivityIntentBuilder(page)
                    builder.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    builder.startActivity(HomeTabActivity::class.java, null)
                    page.navigateBack()
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds: SparseIntArray? = null
    }
}
