/*
 * Binds the partition preview screen, whose only bindings are two click handlers, both attached on
 * a full invalidate. Each handler reads the PartitionPreviewFragment held as page when clicked.
 * The back row navigates back. The save button chooses, by the view model's saveStatus, between
 * saving bitmaps to pictures and saving history records, runs that work through the view model's
 * execute and attaches success and failure toasts to the returned task. No LiveData is observed,
 * and onFieldChange never reports a change.
 */
package com.image.processing.databinding

import binding.adapter.ViewBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.to.aboomy.pager2banner.Banner
import com.image.processing.R
import com.image.processing.data.adapter.bindClickScale
import com.image.processing.module.image_segmentation.PartitionPreviewFragment
import com.image.processing.module.image_segmentation.PartitionPreviewViewModel
import com.image.processing.module.image_segmentation.saveBitmapsToPictures
import com.image.processing.module.image_segmentation.showSaveSuccessToast
import com.image.processing.module.image_segmentation.showSaveFailureToast
import com.image.processing.module.image_segmentation.saveHistoryRecords
import com.image.processing.module.image_segmentation.showAppAlbumSaveSuccessToast
import com.image.processing.module.image_segmentation.showAppAlbumSaveFailureToast
import callback.ClickCallback

class FragmentPartitionPreviewBindingImpl : FragmentPartitionPreviewBinding, ClickCallback.Listener {

    // dirty flag bits: 0x1 = page, 0x4 = invalidate all
    private var mDirtyFlags: Long = 0
    private val mboundView0: RelativeLayout
    private val mboundView1: LinearLayout
    private val mCallback2: View.OnClickListener
    private val mCallback3: View.OnClickListener

    /**
     * Fills 4 slots: banner is found by id into slot 3, and saveBtn comes from slot 2.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(
            component,
            root,
            4,
            sIncludes,
            sViewsWithIds
        )
    )

    /**
     * The 0 tells the base class there are no observed local fields.
     */
    private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(
        component,
        root,
        0,
        bindings[3] as Banner?,
        bindings[2] as TextView?
    ) {
        mDirtyFlags = -1L
        mboundView0 = bindings[0] as RelativeLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as LinearLayout
        mboundView1.setTag(null)
        saveBtn.setTag(null)
        setRootTag(root)
        // listeners
        mCallback3 = ClickCallback(this, 2)
        mCallback2 = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 is the only bit executeBindings tests, so only a full invalidate attaches the
            // listeners; the constructor's call replaces its -1 with this value.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            20 -> {
                setPage(variable as PartitionPreviewFragment?)
            }

            27 -> {
                setViewModel(variable as PartitionPreviewViewModel?)
            }

            else -> {
                return false
            }
        }
        return true
    }

    /**
     * Bit 0x1 requests a rebind, but executeBindings tests only 0x4, so the pass changes nothing;
     * clicks read mPage directly.
     */
    override fun setPage(Page: PartitionPreviewFragment?) {
        mPage = Page
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(20)
        super.requestRebind()
    }

    /**
     * Only stores the view model, without setting a flag or requesting a rebind; the click handler
     * reaches the view model through the page instead.
     */
    override fun setViewModel(ViewModel: PartitionPreviewViewModel?) {
        mViewModel = ViewModel
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Flags are copied and cleared under the lock before any work, so an invalidate arriving
     * mid-pass is kept for the next pass.
     */
    public override fun executeBindings() {
        var dirtyFlagsAndInvNull0: Long = 0L
        synchronized(this) {
            dirtyFlagsAndInvNull0 = mDirtyFlags
            mDirtyFlags = 0
        }
        if (dirtyFlagsAndInvNull0 and 4L != 0L) {
            ViewBindingAdapters.setOnClickWithInterval(
                mboundView1,
                mCallback2
            )
            bindClickScale(saveBtn, 0.8f)
            ViewBindingAdapters.setOnClickWithInterval(
                saveBtn,
                mCallback3
            )
        }
    }

    /**
     * Does nothing while mPage is null. Id 1 comes from mboundView1, id 2 from saveBtn.
     */
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View?) {
        var Page: PartitionPreviewFragment? = mPage
        when (sourceId) {
            1 -> {
                if (Page != null) {
                    Page.navigateBack()
                }
            }

            2 -> {
                if (Page != null) {
                    // Only saveStatus equal to true takes the pictures path; false or null saves
                    // history records and shows the app album toasts.
                    if (Page.viewModel.saveStatus == true) {
                        // The success and error callbacks are registered on the task returned by
                        // execute, after that task has been created.
                        val task = Page.viewModel.execute(Page.saveBitmapsToPictures())
                        task.onSuccess(Page.showSaveSuccessToast())
                        task.onError(Page.showSaveFailureToast())
                    } else {
                        val task = Page.viewModel.execute(Page.saveHistoryRecords())
                        task.onSuccess(Page.showAppAlbumSaveSuccessToast())
                        task.onError(Page.showAppAlbumSaveFailureToast())
                    }
                }
            }
        }
    }

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts?
        private val sViewsWithIds: SparseIntArray?

        init {
            sIncludes = null
            // Only banner is found by id; every other slot is filled from binding tags.
            sViewsWithIds = SparseIntArray().apply { put(R.id.banner, 3) }
        }
    }
}
