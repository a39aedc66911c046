/*
 * Binds the image partition screen: it loads the first image of the view model's list, highlights
 * one of five mode buttons and shows or hides helper views according to the view model's
 * selectedIndex, and sends button clicks to the PartitionFragment held as page. Setters and
 * LiveData change notifications only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. Each click listener is a ClickCallback carrying a source id, and all of them lead into
 * _internalCallbackOnClick, which reads mPage at click time.
 */
package com.image.processing.databinding

import binding.adapter.ViewBindingAdapters
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.util.ActivityIntentBuilder
import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.data.bean.ImageBean
import com.image.processing.module.image_segmentation.CroppingFragment
import com.image.processing.module.image_segmentation.PartitionFragment
import com.image.processing.module.image_segmentation.PartitionPreviewFragment
import com.image.processing.module.image_segmentation.PartitionViewModel
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout
import callback.ClickCallback

class FragmentPartitionBindingImpl : FragmentPartitionBinding, ClickCallback.Listener {

    // dirty flag bits: 0x1 = viewModel.selectedIndex, 0x2 = page, 0x4 = viewModel, 0x8 = invalidate all
    private var mDirtyFlags: Long = 0
    /**
     * Views 0 to 12 come from the mapped bindings slots with the same number; slots 13 to 15 are
     * the id-mapped views handed to the base class.
     */
    private val mboundView0: FrameLayout
    private val mboundView10: TextView
    private val mboundView11: LinearLayout
    private val mboundView12: TextView
    private val mboundView2: View
    private val mboundView3: View
    private val mboundView4: LinearLayout
    private val mboundView5: LinearLayout
    private val mboundView6: TextView
    private val mboundView7: TextView
    private val mboundView8: TextView
    private val mboundView9: TextView
    /**
     * Callbacks 13 to 19 carry source ids 1 to 7 in order, e.g. mCallback16 carries 4 and so
     * selects partition mode 3 when its view is clicked.
     */
    private val mCallback15: View.OnClickListener
    private val mCallback16: View.OnClickListener
    private val mCallback17: View.OnClickListener
    private val mCallback18: View.OnClickListener
    private val mCallback19: View.OnClickListener
    private val mCallback13: View.OnClickListener
    private val mCallback14: View.OnClickListener

    /**
     * Walks the inflated view tree once and fills 16 view slots, using sViewsWithIds to place the
     * views that are found by id.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(
            component,
            root,
            16,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The 1 passed to the base class is the number of observed local fields; field 0 is the
     * selectedIndex LiveData registered in executeBindings.
     */
    private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        component,
        root,
        1,
        bindings[13] as ConstraintLayout?,
        bindings[1] as ImageView?,
        bindings[15] as QMUIRoundLinearLayout?,
        bindings[14] as FrameLayout?
    ) {
        mDirtyFlags = -1L
        // Tags are only needed while mapping views into slots, so each bound view's tag is cleared
        // afterwards.
        imagePartition.setTag(null)
        mboundView0 = bindings[0] as FrameLayout
        mboundView0.setTag(null)
        mboundView10 = bindings[10] as TextView
        mboundView10.setTag(null)
        mboundView11 = bindings[11] as LinearLayout
        mboundView11.setTag(null)
        mboundView12 = bindings[12] as TextView
        mboundView12.setTag(null)
        mboundView2 = bindings[2] as View
        mboundView2.setTag(null)
        mboundView3 = bindings[3] as View
        mboundView3.setTag(null)
        mboundView4 = bindings[4] as LinearLayout
        mboundView4.setTag(null)
        mboundView5 = bindings[5] as LinearLayout
        mboundView5.setTag(null)
        mboundView6 = bindings[6] as TextView
        mboundView6.setTag(null)
        mboundView7 = bindings[7] as TextView
        mboundView7.setTag(null)
        mboundView8 = bindings[8] as TextView
        mboundView8.setTag(null)
        mboundView9 = bindings[9] as TextView
        mboundView9.setTag(null)
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root)
        // listeners
        mCallback15 = ClickCallback(this, 3)
        mCallback19 = ClickCallback(this, 7)
        mCallback16 = ClickCallback(this, 4)
        mCallback17 = ClickCallback(this, 5)
        mCallback13 = ClickCallback(this, 1)
        mCallback14 = ClickCallback(this, 2)
        mCallback18 = ClickCallback(this, 6)
        // invalidateAll replaces the -1 with the single 0x8 bit, which is the only state in which
        // executeBindings attaches click listeners, so they are attached on the first pass.
        invalidateAll()
    }

    /**
     * Reads under the same lock the setters write under, so a flag set on another thread is seen.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    /**
     * Assigning instead of OR-ing is enough because 0x8 is included in every mask executeBindings
     * tests (0xd, 12 and 8).
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    /**
     * Variable id 20 is the page and 27 the view model. Any other id returns false. A wrong object
     * type for a known id throws ClassCastException at the cast.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            20 -> {
                setPage(variable as PartitionFragment?)
            }

            27 -> {
                setViewModel(variable as PartitionViewModel?)
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Bit 0x2 is not in any mask executeBindings tests, so a new page causes no view updates;
     * clicks pick it up because they read mPage when fired.
     */
    override fun setPage(Page: PartitionFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Bit 0x4 is covered by masks 0xd and 12, so a new view model re-reads selectedIndex, moves
     * the LiveData observer and reloads the image.
     */
    override fun setViewModel(ViewModel: PartitionViewModel?) {
        mViewModel = ViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    /**
     * Local field 0 is the only observed field; other ids report no change.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeViewModelMType(`object` as MutableLiveData<Int?>?, fieldId)
            }
        }
        return false
    }

    /**
     * Returning true makes the base class schedule a rebind. Bit 0x1 redoes the highlight and
     * visibility updates but not the image load, because mask 12 excludes it.
     */
    private fun onChangeViewModelMType(ViewModelMType: MutableLiveData<Int?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Flags are copied and cleared under the lock, and the work uses the local copy, so a change
     * arriving mid-pass sets fresh bits and triggers another pass instead of being lost.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val viewModel = mViewModel
        // 0xd combines selectedIndex (0x1), view model (0x4) and invalidate-all (0x8); any of
        // these means the index-driven views must be recomputed.
        val dirtyFlagsAndInvNull0 = dirtyFlags and 0xdL
        var viewModelMTypeInt5: Boolean = false
        var viewModelMTypeInt2: Boolean = false
        var viewModelMTypeInt1: Boolean = false
        var viewModelMTypeInt3: Boolean = false
        var mboundView6Background: Drawable? = null
        var mboundView7Background: Drawable? = null
        var mboundView8Background: Drawable? = null
        var mboundView9Background: Drawable? = null
        var mboundView10Background: Drawable? = null
        var ViewModelImageListInt0ImagePath: String? = null
        var mboundView2Visible: Boolean = false
        var mboundView3Visible: Boolean = false
        if (dirtyFlagsAndInvNull0 != 0L) {
            val ViewModelMType: LiveData<Int>? = viewModel?.selectedIndex
            // Re-registering on each pass moves the observer to the current view model's LiveData;
            // a null LiveData just clears local field 0.
            updateLiveDataRegistration(0, ViewModelMType)
            // safeUnbox turns a missing value, or a null view model, into 0, so by default the
            // first mode button is highlighted.
            val ViewModelMTypeGetValue = ViewDataBinding.safeUnbox(ViewModelMType?.value)
            viewModelMTypeInt5 = ViewModelMTypeGetValue == 3
            val viewModelMTypeInt4 = ViewModelMTypeGetValue == 4
            viewModelMTypeInt2 = ViewModelMTypeGetValue == 0
            viewModelMTypeInt1 = ViewModelMTypeGetValue == 1
            viewModelMTypeInt3 = ViewModelMTypeGetValue == 2
            if (dirtyFlagsAndInvNull0 != 0L) {
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt5) 512L else 256L)
            }
            if (dirtyFlags and 13L != 0L) {
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt4) 128L else 64L)
            }
            if (dirtyFlags and 13L != 0L) {
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt2) 32768L else 16384L)
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt2) 131072L else 65536L)
            }
            if (dirtyFlags and 13L != 0L) {
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt1) 32L else 16L)
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt1) 8192L else 4096L)
            }
            if (dirtyFlags and 13L != 0L) {
                dirtyFlags = dirtyFlags or (if (viewModelMTypeInt3) 2048L else 1024L)
            }
            // Index 3 highlights view 9, 4 view 10, 0 view 6, 1 view 7 and 2 view 8. Only the
            // matching button gets shape_select_bg; the others get null, which clears an earlier
            // highlight.
            mboundView9Background = if (viewModelMTypeInt5) {
                AppCompatResources.getDrawable(mboundView9.context, R.drawable.shape_select_bg)
            } else null
            mboundView10Background = if (viewModelMTypeInt4) {
                AppCompatResources.getDrawable(mboundView10.context, R.drawable.shape_select_bg)
            } else null
            mboundView6Background = if (viewModelMTypeInt2) {
                AppCompatResources.getDrawable(mboundView6.context, R.drawable.shape_select_bg)
            } else null
            mboundView7Background = if (viewModelMTypeInt1) {
                AppCompatResources.getDrawable(mboundView7.context, R.drawable.shape_select_bg)
            } else null
            mboundView8Background = if (viewModelMTypeInt3) {
                AppCompatResources.getDrawable(mboundView8.context, R.drawable.shape_select_bg)
            } else null
            // The image depends only on the view model object (0x4) or a full invalidate (0x8),
            // not on selectedIndex changes.
            if (dirtyFlags and 12L != 0L) {
                val ViewModelImageList = viewModel?.imageList
                // getFromList returns null for a null list or an out-of-range index, so an empty
                // list leaves the path null.
                val imageBean: ImageBean? =
                    if (ViewModelImageList != null) ViewDataBinding.getFromList(ViewModelImageList, 0) else null
                ViewModelImageListInt0ImagePath = imageBean?.path
            }
        }
        // Worked: index 2 shows both view 2 and view 3, index 1 only view 3, index 0 only view 2,
        // and 3 or 4 hides both.
        if (dirtyFlagsAndInvNull0 != 0L) {
            mboundView3Visible = viewModelMTypeInt1 || viewModelMTypeInt3
            mboundView2Visible = viewModelMTypeInt3 || viewModelMTypeInt2
        }
        if (dirtyFlags and 12L != 0L) {
            ViewBindingAdapters.loadImage(
                imagePartition,
                ViewModelImageListInt0ImagePath
            )
        }
        if (dirtyFlagsAndInvNull0 != 0L) {
            ViewBindingAdapter.setBackground(mboundView10, mboundView10Background)
            ViewBindingAdapters.setVisible(
                mboundView2,
                mboundView2Visible
            )
            ViewBindingAdapters.setVisible(
                mboundView3,
                mboundView3Visible
            )
            // Views 4 and 5 are shown only for index 3.
            ViewBindingAdapters.setVisible(
                mboundView4,
                viewModelMTypeInt5
            )
            ViewBindingAdapters.setVisible(
                mboundView5,
                viewModelMTypeInt5
            )
            ViewBindingAdapter.setBackground(mboundView6, mboundView6Background)
            ViewBindingAdapter.setBackground(mboundView7, mboundView7Background)
            ViewBindingAdapter.setBackground(mboundView8, mboundView8Background)
            ViewBindingAdapter.setBackground(mboundView9, mboundView9Background)
        }
        // Listeners are attached only on a full invalidate; they need no rebinding because each
        // callback reads mPage when clicked.
        if (dirtyFlags and 8L != 0L) {
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView10,
                mCallback17
            )
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView11,
                mCallback18
            )
            bindClickScale(mboundView12, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView12,
                mCallback19
            )
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView6,
                mCallback13
            )
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView7,
                mCallback14
            )
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView8,
                mCallback15
            )
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView9,
                mCallback16
            )
        }
    }

    /**
     * Every branch does nothing while mPage is null. Ids 1 to 4 pass partition modes 0 to 3, one
     * less than the id.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        var Page: PartitionFragment? = mPage
        when (sourceId) {
            1 -> {
                if (Page != null) {
                    Page.setPartitionMode(0)
                }
            }

            2 -> {
                if (Page != null) {
                    Page.setPartitionMode(1)
                }
            }

            3 -> {
                if (Page != null) {
                    Page.setPartitionMode(2)
                }
            }

            4 -> {
                if (Page != null) {
                    Page.setPartitionMode(3)
                }
            }

            // Hands the image list, the current index and saveStatus to PartitionPreviewFragment,
            // then leaves this page with navigateBack after the new fragment is started.
            7 -> {
                if (Page != null) {
                    val imageList = Page.viewModel.imageList
                    // Requires selectedIndex to hold a value; the !! throws NullPointerException
                    // when it is null.
                    val selectedIndex: Int = Page.viewModel.selectedIndex.value!!
                    val saveStatus = Page.viewModel.saveStatus
                    val intentBuilder = ActivityIntentBuilder(Page)
                    intentBuilder.putExtra("INTENT_PUZZLE_IMAGEBEAN_LIST", imageList)
                    intentBuilder.putExtra("INTENT_PARTITION_INDEX", selectedIndex)
                    intentBuilder.putExtra("save_status", saveStatus)
                    intentBuilder.startFragment(PartitionPreviewFragment::class.java)
                    Page.navigateBack()
                }
            }

            // Same hand-off as id 7, but without the index and opening CroppingFragment.
            5 -> {
                if (Page != null) {
                    val imageList = Page.viewModel.imageList
                    val saveStatus = Page.viewModel.saveStatus
                    val intentBuilder = ActivityIntentBuilder(Page)
                    intentBuilder.putExtra("INTENT_PUZZLE_IMAGEBEAN_LIST", imageList)
                    intentBuilder.putExtra("save_status", saveStatus)
                    intentBuilder.startFragment(CroppingFragment::class.java)
                    Page.navigateBack()
                }
            }

            6 -> {
                if (Page != null) {
                    Page.navigateBack()
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            // image_layout goes to slot 13 (the ConstraintLayout), stick_container to 14 (the
            // FrameLayout) and partition_bottom_tools to 15 (the QMUI bottom tools); sIncludes is
            // null because no included layouts are bound.
            sViewsWithIds =
                SparseIntArray().apply { put(R.id.image_layout, 13); put(R.id.stick_container, 14); put(R.id.partition_bottom_tools, 15) }
        }
    }
}
