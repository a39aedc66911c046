/*
 * Data binding for the image processing history list screen, driven by a dirty-flag bit set.
 * Setters, LiveData changes and invalidateAll each OR in a bit under the lock and ask for a
 * rebind. executeBindings then takes and clears the flags and applies only the view updates whose
 * mask matches. The view model's selectAll LiveData sets the manage text and whether the delete
 * button shows, while the page is read only when a click arrives. Clicks on three views reach
 * _internalCallbackOnClick through ClickCallback ids 1 to 3.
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
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import callback.ClickCallback
import com.rainy.dialog.ColorDialogBuilder
import com.image.processing.BR
import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.module.image_processing_history.ConfirmDeleteAction
import com.image.processing.module.image_processing_history.EmptyUnitAction
import com.image.processing.module.image_processing_history.ImageProcessingHistoryListFragment
import com.image.processing.module.image_processing_history.ImageProcessingHistoryListViewModel
import com.image.processing.module.image_processing_history.OperationHintDialogConfigurer
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ImageProcessingHistoryFragmentListBindingImpl private constructor(component: DataBindingComponent?, view: View, bindings: Array<Any?>) : ImageProcessingHistoryFragmentListBinding(component, view, 1, bindings[5] as FrameLayout, bindings[7] as RecyclerView, bindings[6] as SwipeRefreshLayout),
    ClickCallback.Listener {
    /**
     * The three listeners are ClickCallback objects created in init with source ids 3, 1 and 2;
     * each forwards to _internalCallbackOnClick with its id.
     */
    private val mCallback8: View.OnClickListener
    private val mCallback6: View.OnClickListener
    private val mCallback7: View.OnClickListener
    /**
     * Bit 0x1 marks a selectAll change, 0x2 the page, 0x4 the view model and 0x8 a full refresh;
     * every read and write happens inside synchronized(this).
     */
    private var mDirtyFlags: Long
    private val mboundView0: FrameLayout
    private val mboundView1: FrameLayout
    private val mboundView2: LinearLayout
    private val mboundView3: TextView
    private val mboundView4: QMUIRoundButton
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else false
        }
    }

    override fun invalidateAll() {
        // This replaces the flags rather than ORing them, and 0x8 alone matches every mask
        // executeBindings tests, so the next pass redraws everything.
        synchronized(this) { mDirtyFlags = 8 }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field 0 is the selectAll LiveData registered in executeBindings; any other id
            // returns false.
            0 -> return onChangeViewModelTabManager(`object` as MutableLiveData<Boolean>?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelTabManager(
        ViewModelTabManager: MutableLiveData<Boolean>?,
        fieldId: Int
    ): Boolean {
        return when (fieldId) {
            // Only a whole-object change counts: it sets bit 0x1, and returning true makes the
            // base class schedule a rebind.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1
                }
                true
            }
            else -> false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // 20 and 27 are the variable ids for page and viewModel; any other id returns false so
            // the caller knows nothing was set.
            20 -> setPage(variable as ImageProcessingHistoryListFragment?)
            27 -> setViewModel(variable as ImageProcessingHistoryListViewModel?)
            else -> variableSet = false
        }
        return variableSet
    }

    /**
     * No mask in executeBindings tests bit 0x2, so a new page changes no view; mPage is only read
     * later by the click handlers.
     */
    override fun setPage(Page: ImageProcessingHistoryListFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    override fun setViewModel(ViewModel: ImageProcessingHistoryListViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Example: if only selectAll changed, the flags are 0x1. Since 0x1 and 0xd is non-zero, the
     * text and the delete button update. Since 0x1 and 0xc and 0x1 and 0x8 are zero, the
     * visibility of views 1 and 2 and the click listeners stay as they were.
     */
    public override fun executeBindings() {
        var safeUnbox = 0L
        var tabManagerStartEnabledJavaLangBooleanFalse = false
        var tabManagerStartStatusJavaLangBooleanFalse = false
        var viewModelTabManagerGetValue: Boolean
        val viewModelTabManagerSelectAll: MutableLiveData<Boolean>?
        synchronized(this) {
            // Copying and clearing in one locked step means a change that arrives during binding
            // sets fresh bits for the next pass instead of being lost.
            safeUnbox = mDirtyFlags
            mDirtyFlags = 0
        }
        val javaLangStringTextDim71: String?
        val viewModel = mViewModel
        if (safeUnbox and 0xdL != 0L) {
            // 0xc is the view model or a full refresh; startEnabled and startStatus are plain
            // reads with no observer, so only these bits refresh them.
            if (safeUnbox and 0xcL != 0L) {
                if (viewModel != null) {
                    tabManagerStartEnabledJavaLangBooleanFalse = viewModel.startEnabled
                }
                if (viewModel != null) {
                    tabManagerStartStatusJavaLangBooleanFalse = viewModel.startStatus
                }
            }
            if (viewModel != null) {
                viewModelTabManagerSelectAll = viewModel.selectAll
            } else {
                viewModelTabManagerSelectAll = null
            }
            // Registering again on every pass moves the observer to the current view model's
            // LiveData, or to null when there is no view model.
            updateLiveDataRegistration(0, viewModelTabManagerSelectAll)
            // safeUnbox turns a null value into false, so with no view model the text reads 管理 and
            // the delete button is hidden.
            viewModelTabManagerGetValue = ViewDataBinding.safeUnbox(
                viewModelTabManagerSelectAll?.getValue()
            )
            javaLangStringTextDim71 = if (viewModelTabManagerGetValue) "取消" else "管理"
            if (safeUnbox and 0xdL != 0L) {
                safeUnbox = if (viewModelTabManagerGetValue) {
                    safeUnbox or 0x20L
                } else {
                    safeUnbox or 0x10L
                }
            }
        }
        else {
            viewModelTabManagerGetValue = false
            javaLangStringTextDim71 = null
        }
        if (safeUnbox and 0xcL != 0L) {
            ViewBindingAdapters.setVisible(mboundView1, tabManagerStartEnabledJavaLangBooleanFalse)
            ViewBindingAdapters.setVisible(mboundView2, tabManagerStartStatusJavaLangBooleanFalse)
        }
        // The listeners and the 0.8 click scale are set only on a full refresh, which init starts
        // once through invalidateAll.
        if (safeUnbox and 8L != 0L) {
            ViewBindingAdapters.setOnClickWithInterval(mboundView2, mCallback6)
            ViewBindingAdapters.setOnClickWithInterval(mboundView3, mCallback7)
            bindClickScale(mboundView4, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(mboundView4, mCallback8)
        }
        if (safeUnbox and 0xdL != 0L) {
            TextViewBindingAdapter.setText(mboundView3, javaLangStringTextDim71)
            ViewBindingAdapters.setVisible(mboundView4, viewModelTabManagerGetValue)
        }
    }

    /**
     * Id 1 comes from view 2, id 2 from the text view 3 and id 3 from the button view 4; with a
     * null page every case does nothing.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View?) {
        when (sourceId) {
            1 -> {
                val page = mPage
                page?.navigateBack()
            }
            2 -> {
                val page = mPage
                // Ignored on an empty list; selectAll.value must be non-null here or the !!
                // throws.
                if (page != null && page.viewModel.dataList.isNotEmpty()) {
                    page.viewModel.selectAll.value = !page.viewModel.selectAll.value!!
                    // Apply the toggled state to every group and its items
                    page.viewModel.dataList.map { bean ->
                        bean.selectAll.set(page.viewModel.selectAll.value!!)
                        bean.itemList?.map { table ->
                            table.selectShow.set(page.viewModel.selectAll.value!!)
                        }
                    }
                }
            }
            3 -> {
                val page = mPage
                if (page != null) {
                    // requireActivity throws if the fragment is not attached; the dialog pairs
                    // EmptyUnitAction with a ConfirmDeleteAction built on the page.
                    val activity = page.requireActivity()
                    val onConfirm = ConfirmDeleteAction(page)
                    ColorDialogBuilder.create(
                        OperationHintDialogConfigurer(
                            EmptyUnitAction, onConfirm
                        )
                    ).show(activity)
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps three view ids to binding slots 5 to 7, the slots the private constructor casts and
         * passes to the superclass.
         */
        private val sViewsWithIds: SparseIntArray? = SparseIntArray()

        init {
            sViewsWithIds?.put(R.id.appPageStateContainer, 5)
            sViewsWithIds?.put(R.id.refreshLayoutView, 6)
            sViewsWithIds?.put(R.id.recyclerView, 7)
        }
    }

    /**
     * mapBindings fills 8 slots: 0 to 4 hold the bound views cast in init, and 5 to 7 hold the id
     * views listed above.
     */
    constructor(component: DataBindingComponent?, view: View) : this(
        component, view,
        ViewDataBinding.mapBindings(
            component, view, 8, sIncludes,
            sViewsWithIds
        )
    )

    init {
        mDirtyFlags = -0x1
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as FrameLayout
        mboundView1.setTag(null)
        mboundView2 = bindings[2] as LinearLayout
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as TextView
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as QMUIRoundButton
        mboundView4.setTag(null)
        setRootTag(view)
        mCallback8 = ClickCallback(this, 3)
        mCallback6 = ClickCallback(this, 1)
        mCallback7 = ClickCallback(this, 2)
        // This runs last so the first rebind finds the views and callbacks assigned above; it
        // replaces the all-ones flags with 0x8.
        invalidateAll()
    }
}
