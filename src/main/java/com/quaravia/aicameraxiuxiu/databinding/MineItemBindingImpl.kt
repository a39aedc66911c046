/*
 * Binds a menu row: the icon view's background comes from a drawable resource id, and the title
 * view shows a string. No observable fields are involved. setImgRs sets 0x1, setTitle sets 0x2 and
 * invalidateAll sets 0x4. executeBindings updates the icon for 0x5 and the title for 0x6, so
 * setting one value leaves the other view untouched.
 */
package com.quaravia.aicameraxiuxiu.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import textadapter.TextBindingAdapter

/**
 * The layout has several root views; the first one is passed as the binding root, all of them are
 * scanned by mapBindings, and no observable slots are reserved.
 */
class MineItemBindingImpl(bindingComponent: DataBindingComponent?, root: Array<View>) : MineItemBinding(bindingComponent, root[0], 0) {
    @NonNull
    private val rootLayout: LinearLayout
    @NonNull
    private val iconView: ImageView
    @NonNull
    private val titleView: TextView
    private var mDirtyFlags: Long = -1

    init {
        val bindings: Array<Any> = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds)
        rootLayout = bindings[0] as LinearLayout
        rootLayout.setTag(null)
        iconView = bindings[1] as ImageView
        iconView.setTag(null)
        titleView = bindings[2] as TextView
        titleView.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Starts the first pass with only the full-rebind bit, which matches both the icon
            // mask 0x5 and the title mask 0x6.
            mDirtyFlags = 0x4L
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
        // Id 8 routes to the icon resource and id 24 to the title; any other id returns false.
        if (8 == variableId) {
            setImgRs(variable as Int?)
        } else if (24 == variableId) {
            setTitle(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setImgRs(@Nullable imgRs: Int?) {
        mImgRs = imgRs
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    override fun setTitle(@Nullable title: String?) {
        mTitle = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, @Nullable `object`: Any?, fieldId: Int): Boolean {
        // Nothing is registered for observation, so no field change is ever handled.
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var ImgRsUnbox = 0
        var ImgRs: Int? = mImgRs
        var Title: String? = mTitle
        if (dirtyFlags and 0x5L != 0L) {
            // safeUnbox turns a null Integer into 0, and setBackgroundResource with 0 clears the
            // icon background.
            ImgRsUnbox = ViewDataBinding.safeUnbox(ImgRs)
        }
        if (dirtyFlags and 0x5L != 0L) {
            iconView.setBackgroundResource(ImgRsUnbox)
        }
        if (dirtyFlags and 0x6L != 0L) {
            TextBindingAdapter.setText(titleView, Title)
        }
    }

    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        @Nullable
        private val sViewsWithIds: SparseIntArray? = null
    }
}
