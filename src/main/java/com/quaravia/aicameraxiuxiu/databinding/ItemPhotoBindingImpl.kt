/*
 * Binds a PhotoAlbumItem to a grid cell: a thumbnail loaded from its photo URL and a check icon
 * whose picture follows the select flag and whose visibility follows the selectShow flag. The
 * dirty bits divide the work: 0x1 means selectShow changed, 0x2 means select changed, 0x8 means
 * the model was replaced and 0x10 means a full rebind. Both flags are ObservableBooleans observed
 * through slots 0 and 1. Their callbacks set a bit and request a rebind, and executeBindings
 * snapshots the mask, reads only what the set bits need and updates only the matching views.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import com.bumptech.glide.Glide
import com.quaravia.aicameraxiuxiu.BR
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.image.processing.data.adapter.radius
import binding.adapter.ViewBindingAdapters

/**
 * Two observable slots are reserved: slot 0 for selectShow and slot 1 for select.
 */
class ItemPhotoBindingImpl(bindingComponent: DataBindingComponent?, root: View) : ItemPhotoBinding(bindingComponent, root, 2) {
    @NonNull
    private val rootFrame: FrameLayout
    @NonNull
    private val thumbView: ImageView
    @NonNull
    private val checkView: ImageView
    private var mDirtyFlags: Long = -1

    init {
        // Three tagged views are collected in tag order: the root frame, the thumbnail and the
        // check icon.
        val bindings: Array<Any> = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        rootFrame = bindings[0] as FrameLayout
        rootFrame.setTag(null)
        thumbView = bindings[1] as ImageView
        thumbView.setTag(null)
        checkView = bindings[2] as ImageView
        checkView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    public override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        // Id 18 routes to the click listener and id 27 to the model; any other id returns false.
        if (18 == variableId) {
            setOnItemClickListener(variable as View.OnClickListener?)
        } else if (27 == variableId) {
            setViewModel(variable as PhotoAlbumItem?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setOnItemClickListener(@Nullable onItemClickListener: View.OnClickListener?) {
        // The listener is only stored; it sets no dirty bit and requests no rebind.
        mOnItemClickListener = onItemClickListener
    }

    override fun setViewModel(@Nullable ViewModel: PhotoAlbumItem?) {
        mViewModel = ViewModel
        synchronized(this) {
            // 0x8 falls in all three read masks (0x18, 0x19 and 0x1a), so a new model refreshes
            // the thumbnail, the check icon and its visibility.
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(27)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, @Nullable `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // The slot numbers match the updateRegistration indexes used in executeBindings.
            0 -> return onChangeViewModelSelectShow(`object` as ObservableBoolean?, fieldId)
            1 -> return onChangeViewModelSelect(`object` as ObservableBoolean?, fieldId)
        }
        return false
    }

    private fun onChangeViewModelSelectShow(ViewModelSelectShow: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    private fun onChangeViewModelSelect(ViewModelSelect: ObservableBoolean?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectShowGet = false
        var selectIconRes = 0
        var AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet = false
        var ViewModelPhotoUrl: String? = null
        var ViewModelSelectShow: ObservableBoolean? = null
        var ViewModelSelect: ObservableBoolean? = null
        var ViewModel: PhotoAlbumItem? = mViewModel
        // 0x1b covers every bit this class sets, so any pending change enters here.
        if (dirtyFlags and 0x1bL != 0L) {
            // The photo URL is re-read only for a new model or a full rebind.
            if (dirtyFlags and 0x18L != 0L) {
                if (ViewModel != null) {
                    ViewModelPhotoUrl = ViewModel.photoUrl
                }
            }
            if (dirtyFlags and 0x19L != 0L) {
                if (ViewModel != null) {
                    ViewModelSelectShow = ViewModel.selectShow
                }
                // A null model unregisters slot 0 and leaves the flag false, which hides the check
                // view.
                updateRegistration(0, ViewModelSelectShow)
                if (ViewModelSelectShow != null) {
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectShowGet = ViewModelSelectShow.get()
                }
            }
            // Example: select.set(true) calls back through slot 1 and sets 0x2. 0x2 matches 0x1a
            // but neither 0x18 nor 0x19, so only the check icon is reloaded and the thumbnail is
            // not fetched again.
            if (dirtyFlags and 0x1aL != 0L) {
                if (ViewModel != null) {
                    ViewModelSelect = ViewModel.select
                }
                updateRegistration(1, ViewModelSelect)
                if (ViewModelSelect != null) {
                    AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet = ViewModelSelect.get()
                }
                if (dirtyFlags and 0x1aL != 0L) {
                    if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet) {
                        dirtyFlags = dirtyFlags or 0x40L
                    } else {
                        dirtyFlags = dirtyFlags or 0x20L
                    }
                }
                // Selected / unselected check icon resources
                selectIconRes = if (AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectGet) 2131231747 else 2131231746
            }
        }
        if (dirtyFlags and 0x1aL != 0L) {
            if (selectIconRes != 0) {
                Glide.with(checkView).load(selectIconRes).into(checkView)
            }
        }
        if (dirtyFlags and 0x18L != 0L) {
            ViewBindingAdapters.loadImage(thumbView, ViewModelPhotoUrl)
        }
        // Full rebind only: the 7.0f radius never changes, so radius is applied once, when the
        // cell is first bound.
        if (dirtyFlags and 0x10L != 0L) {
            radius(thumbView, 7.0f)
        }
        if (dirtyFlags and 0x19L != 0L) {
            ViewBindingAdapters.setVisible(checkView, AndroidxDatabindingViewDataBindingSafeUnboxViewModelSelectShowGet)
        }
    }

    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @Nullable
        private val sViewsWithIds: SparseIntArray? = null
    }
}
