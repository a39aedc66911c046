/*
 * Binds the history tab screen: a label whose text depends on the view model's changed LiveData, a
 * bar whose visibility follows startStatus, and two click listeners routed by id to one handler.
 * Setters and LiveData changes set dirty bits under a lock and request a rebind. executeBindings
 * then recomputes only the groups whose bits are set. Clicking the label flips changed, which the
 * registered observer reports back as bit 0x1 to refresh the label, and the new state is posted
 * with the page index on the default EventBus.
 */
package com.image.processing.databinding

import binding.adapter.ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.image.processing.R
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabFragment
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabViewModel
import event2.ChangeManageEvent
import org.greenrobot.eventbus.EventBus
import callback.ClickCallback

/**
 * The 1 tells the superclass that one field is observed: the changed LiveData, registered at slot
 * 0. Slots 3 and 4 supply the tab layout and the pager.
 */
open class FragmentImageProcessingHistoryTabBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : FragmentImageProcessingHistoryTabBinding(
    bindingComponent,
    root,
    1,
    bindings[3] as TabLayout,
    bindings[4] as ViewPager
), ClickCallback.Listener {
    /**
     * Bits: 0x1 is a changed value, 0x2 the page, 0x4 the view model and 0x8 a full rebind. Bits
     * 0x10 and 0x20 record which label branch was chosen.
     */
    private var mDirtyFlags = -1L
    private val mboundView0: FrameLayout
    private val mboundView1: LinearLayout
    private val mboundView2: TextView
    private val mCallback5: View.OnClickListener
    private val mCallback4: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
    )

    init {
        this.mboundView0 = bindings[0] as FrameLayout
        this.mboundView0.tag = null
        this.mboundView1 = bindings[1] as LinearLayout
        this.mboundView1.tag = null
        this.mboundView2 = bindings[2] as TextView
        this.mboundView2.tag = null
        setRootTag(root)
        // listeners
        this.mCallback5 = ClickCallback(this, 2)
        this.mCallback4 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Resetting to 0x8 alone is enough, because every group in executeBindings also tests
            // 0x8.
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (20 == variableId) {
            setPage(variable as ImageProcessingHistoryTabFragment?)
        } else if (27 == variableId) {
            setViewModel(variable as ImageProcessingHistoryTabViewModel?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setPage(Page: ImageProcessingHistoryTabFragment?) {
        mPage = Page
        synchronized(this) {
            // Bit 0x2 feeds no expression; mPage is read only when a click is handled.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: ImageProcessingHistoryTabViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            // A new view model sets 0x4, so both the startStatus visibility and the changed
            // registration are recomputed.
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    private fun onChangeViewModelTabManager(
        ViewModelTabManager: MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        // Any fieldId other than 0 is ignored and reports no change.
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Slot 0 is the only observed field: the changed LiveData registered in
            // executeBindings.
            0 -> return onChangeViewModelTabManager(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ViewModelTabManager: MutableLiveData<Boolean>? = null
        val viewModel = mViewModel
        var viewModelTabManagerInt100 = false
        var viewModelTabManagerInt100Boolean = false
        var viewModelTabManagerInt100BooleanString: String? = null
        // Mask 0xD covers changed, view model and full rebind. Mask 0xC leaves out changed,
        // because startStatus is read directly rather than observed.
        if (dirtyFlags and 0xDL != 0L) {
            if (dirtyFlags and 0xCL != 0L) {
                viewModel?.apply {
                    // If no 0xC bit is set, this stays false, but setVisible below is skipped
                    // under the same mask.
                    viewModelTabManagerInt100 = startStatus
                }
            }


            viewModel?.apply {
                ViewModelTabManager = changed
            }
            // Re-registering at slot 0 moves the observer to the current LiveData, or drops it
            // when the view model or changed is null.
            run { updateLiveDataRegistration(0, ViewModelTabManager) }
            // safeUnbox turns a null LiveData or a null value into false, so the label falls back
            // to the second string.
            viewModelTabManagerInt100Boolean = safeUnbox(
                if (ViewModelTabManager != null) ViewModelTabManager!!.value else null
            )
            // mark which branch of the text expression is in use
            if (dirtyFlags and 0xDL != 0L) {
                // Example: after invalidateAll the flags are 0x8. If changed holds true, the pass
                // adds 0x20 and picks the first string; if it holds false or null, the pass adds
                // 0x10.
                dirtyFlags =
                    if (viewModelTabManagerInt100Boolean) dirtyFlags or 0x20L else dirtyFlags or 0x10L
            }
            viewModelTabManagerInt100BooleanString =
                if (viewModelTabManagerInt100Boolean) "取消" else "管理"
        }

        if (dirtyFlags and 0xCL != 0L) {

            ViewBindingAdapters.setVisible(this.mboundView1, viewModelTabManagerInt100)
        }
        if (dirtyFlags and 0x8L != 0L) {
            // Listeners are set only on a full rebind; ids 1 (back) and 2 (toggle) route into
            // _internalCallbackOnClick.
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView1, mCallback4)
            ViewBindingAdapters.setOnClickWithInterval(this.mboundView2, mCallback5)
        }
        if (dirtyFlags and 0xDL != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTabManagerInt100BooleanString)
        }
    }

    final override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        // localize variables for thread safety
        val page = mPage
        when (sourceId) {
            1 -> {
                page?.navigateBack()
            }
            2 -> if (null != page) {
                // Both changed and pageIndex must hold values here. Setting the value through the
                // LiveData lets the observer at slot 0 raise bit 0x1, which refreshes the label;
                // LiveData requires this assignment on the main thread, where click callbacks run.
                page.viewModel.changed.value =
                    !page.viewModel.changed.value!!
                // Subscribers receive the page index together with the new manage state.
                EventBus.getDefault().post(
                    ChangeManageEvent(page.viewModel.pageIndex.value!!, page.viewModel.changed.value!!)
                )
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        private val sViewsWithIds = SparseIntArray()

        init {
            // Both ids map to the slots the constructor passes to the superclass: the tab layout
            // at 3 and the pager at 4.
            sViewsWithIds.put(R.id.tab_top_layout, 3)
            sViewsWithIds.put(R.id.viewPager, 4)
        }
    }
}
