/*
 * Binds a dialog layout's views and keeps the seek bar sbSize in two-way sync with
 * selectDrawPaint.get().size. Setting selectDrawPaint observes it as local field 0, and each
 * binding pass observes the current item's size as field 1. A change to either sets a dirty bit
 * and requests a rebind. executeBindings then copies size into the seek bar, and the listener it
 * installs writes seek bar progress back into size. Dirty flags are read and written only under a
 * lock on this object.
 */
package com.image.processing.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import binding.SeekBarProcessChangeListener
import drawing.ColorSelectionItem

import com.image.processing.BR
import com.image.processing.R
import com.qmuiteam.qmui.layout.QMUILinearLayout

class DialogShowLinePanelBindingImpl : DialogShowLinePanelBinding {

    // Inverse Binding Event Handlers
    private val sbSizeprocessAttrChanged: InverseBindingListener = object : InverseBindingListener {
        // Walks the same chain as executeBindings; if selectDrawPaint, its item or the item's size
        // is null, the progress is dropped and nothing is written.
        override fun onChange() {
            // Inverse of selectDrawPaint.get().size.get(): write the seek bar progress back
            val androidProgressJavaLangObjectNull = sbSize?.progress ?: 0
            // selectDrawPaint != null
            val androidProgressJavaLangObjectNullMSelectDrawPaintJavaLangObjectNull = mSelectDrawPaint != null
            // selectDrawPaint
            val androidProgressJavaLangObjectNullMSelectDrawPaint = mSelectDrawPaint
            var colorSelectionItem: ColorSelectionItem? = null
            // selectDrawPaint.get()
            if (androidProgressJavaLangObjectNullMSelectDrawPaint != null) {
                colorSelectionItem = androidProgressJavaLangObjectNullMSelectDrawPaint.get()
            }
            // selectDrawPaint.get().size
            var SelectDrawPaintSize: ObservableInt? = null
            if (colorSelectionItem != null) {
                SelectDrawPaintSize = colorSelectionItem.size
            }

            // selectDrawPaint.get().size.set(progress)
            if (androidProgressJavaLangObjectNullMSelectDrawPaintJavaLangObjectNull) {
                if (SelectDrawPaintSize != null) {
                    // If this changes the value, onFieldChange runs with local id 1 and schedules
                    // a rebind, which finds the seek bar already at this progress.
                    SelectDrawPaintSize.set(androidProgressJavaLangObjectNull)
                }
            }
        }
    }

    // views
    @NonNull
    private val mboundView0: LinearLayout

    /**
     * mapBindings fills a 9-slot array: slot 0 is the root, slot 1 the seek bar, and slots 2 to 8
     * come from sViewsWithIds.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds)) {}
    /**
     * The 2 is the number of observed local fields, selectDrawPaint and its size; views are passed
     * in the base constructor's order, not by slot.
     */
    private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : super(bindingComponent, root, 2, bindings[2] as ImageView, bindings[5] as ImageView, bindings[4] as ImageView, bindings[3] as ImageView, bindings[6] as ImageView, bindings[7] as QMUILinearLayout, bindings[8] as RecyclerView, bindings[1] as AppCompatSeekBar) {
        this.mboundView0 = bindings[0] as LinearLayout
        this.mboundView0.setTag(null)
        sbSize.setTag(null)
        setRootTag(root)
        // Leaves only bit 0x4 set, so the first pass reads the whole chain and attaches the seek
        // bar listener.
        invalidateAll()
    }

    public override fun invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed: 0x4 lies inside the 0x7 mask, forcing a full re-read,
            // and only it reattaches the seek bar listener.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Local id 0 is the field registered by setSelectDrawPaint, 1 the size registered in
     * executeBindings; any other id reports no change.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeSelectDrawPaint(`object` as ObservableField<ColorSelectionItem>?, fieldId)
            }
            1 -> {
                return onChangeSelectDrawPaintSize(`object` as ObservableInt?, fieldId)
            }
        }
        return false
    }

    private fun onChangeSelectDrawPaint(SelectDrawPaint: ObservableField<ColorSelectionItem>?, fieldId: Int): Boolean {
        // Only a whole-object notification marks the field dirty; other field ids return false and
        // cause no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeSelectDrawPaintSize(SelectDrawPaintSize: ObservableInt?, fieldId: Int): Boolean {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        }
        return false
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // 22 is the same id this setter passes to notifyPropertyChanged; any other id leaves the
        // binding untouched and returns false.
        if (22 == variableId) {
            setSelectDrawPaint(variable as ObservableField<ColorSelectionItem>?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    public override fun setSelectDrawPaint(SelectDrawPaint: ObservableField<ColorSelectionItem>?) {
        // Moves observer slot 0 from the previous field to this one, so its later set calls reach
        // onFieldChange.
        updateRegistration(0, SelectDrawPaint)
        this.mSelectDrawPaint = SelectDrawPaint
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    protected override fun executeBindings() {
        var dirtyFlags = 0L
        // Taking and clearing the flags in one locked step means changes arriving during this pass
        // set fresh bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Stays 0 when the field, item or size is null, so the seek bar is set to 0.
        var androidxDatabindingViewDataBindingSafeUnboxMSelectDrawPaintSizeGet = 0
        var SelectDrawPaintSize: ObservableInt? = null
        var SelectDrawPaintGet: ColorSelectionItem? = null
        // read selectDrawPaint
        val SelectDrawPaint: ObservableField<ColorSelectionItem>? = mSelectDrawPaint
        // Mask 0x7 covers all three bits, so any change re-reads the whole chain.
        if ((dirtyFlags and 0x7L) != 0L) {
            // read selectDrawPaint.get()
            if (SelectDrawPaint != null) {
                SelectDrawPaintGet = SelectDrawPaint.get()
            }
            // read selectDrawPaint.get().size
            if (SelectDrawPaintGet != null) {
                SelectDrawPaintSize = SelectDrawPaintGet.size
            }
            // Re-registering each pass makes slot 1 follow the current item's size when the item
            // is replaced; with null it stops observing.
            updateRegistration(1, SelectDrawPaintSize)
            // read selectDrawPaint.get().size.get()
            if (SelectDrawPaintSize != null) {
                androidxDatabindingViewDataBindingSafeUnboxMSelectDrawPaintSizeGet = SelectDrawPaintSize.get()
            }
        }
        if ((dirtyFlags and 0x7L) != 0L) {
            // Only touch the seek bar when its progress actually differs
            val progressSize = androidxDatabindingViewDataBindingSafeUnboxMSelectDrawPaintSizeGet
            if (sbSize.progress != progressSize) {
                sbSize.progress = progressSize
            }
        }
        // Runs only on passes after invalidateAll, so ordinary size changes do not install a new
        // listener.
        if ((dirtyFlags and 0x4L) != 0L) {
            sbSize.setOnSeekBarChangeListener(SeekBarProcessChangeListener(sbSizeprocessAttrChanged))
        }
    }

    companion object {
        @Nullable
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps layout view ids to their slots in the mapBindings array.
         */
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.btnCancel, 2)
            sViewsWithIds.put(R.id.btnSubmit, 3)
            sViewsWithIds.put(R.id.btnSepan, 4)
            sViewsWithIds.put(R.id.btnRubber, 5)
            sViewsWithIds.put(R.id.ivColorPane, 6)
            sViewsWithIds.put(R.id.llSelectColor, 7)
            sViewsWithIds.put(R.id.mListHorizontal, 8)
        }
    }
    // dirty flag
    private var mDirtyFlags: Long = -0x1

}
