/*
 * Implements the history-time binding with a bitmask of dirty flags. Setters and the selectAll
 * observable callback only set bits and request a rebind. executeBindings reads and clears the
 * mask under the lock, then updates only the views whose bits are set: the view model's
 * zeroTimeText goes to the TextView, the checked state of selectAll goes to the round button, and
 * the listener is set on that button. The ObservableBoolean selectAll is registered as local field
 * 0, so its changes return through onFieldChange and set bit 0x1.
 */
package com.image.processing.databinding;

import binding.adapter.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;

public class ItemImageProcessingHistoryTimeBindingImpl extends ItemImageProcessingHistoryTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView is found by its id and stored in binding slot 3, which the private
        // constructor reads as bindings[3].
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemImageProcessingHistoryTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots: 0 is the root LinearLayout, 1 the TextView, 2 the
        // select-all button and 3 the RecyclerView, as the casts below show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemImageProcessingHistoryTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that viewModel.selectAll
        // uses.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectAll.setTag(null);
        // setRootTag lets a later bind() on the root view find this binding, and invalidateAll
        // then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every test mask in executeBindings (0xd, 0xc and 0xa), so a
                // full invalidate refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id this layout does not declare, so the caller can tell the
        // variable was not applied.
        boolean variableSet = true;
        // 18: onItemClickListener, 27: viewModel
        if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.image.processing.data.bean.ImageProcessingHistoryBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x2 appears only in the 0xa mask, so a new listener rebinds the button's click
            // handler and nothing else.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.image.processing.data.bean.ImageProcessingHistoryBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 appears in both 0xd and 0xc, so a new view model refreshes the text, the
            // selectAll registration and the checked state.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 (selectAll) is registered; a true result means the change requires a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectAll((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(androidx.databinding.ObservableBoolean ViewModelSelectAll, int fieldId) {
        // 0: the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared together under the lock, so bits that a setter sets
            // during this pass stay in place for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        com.image.processing.data.bean.ImageProcessingHistoryBean viewModel = mViewModel;
        // Fallbacks when the view model or its observable is null: the button is bound unchecked
        // and the TextView receives null text.
        androidx.databinding.ObservableBoolean viewModelSelectAll = null;
        boolean viewModelSelectAllGet = false;
        java.lang.String zeroTimeTextVm = null;

        // Example: setViewModel sets 0x4, and 0x4 & 0xd is non-zero, so this block runs; a
        // listener change alone sets 0x2, and 0x2 & 0xd = 0 skips it.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectAll
                    viewModelSelectAll = viewModel.getSelectAll();
                }
                // Runs even when the observable is null, which drops the listener on a previous
                // view model's selectAll and listens to the new one if it exists.
                updateRegistration(0, viewModelSelectAll);


                if (viewModelSelectAll != null) {
                    // read viewModel.selectAll.get()
                    viewModelSelectAllGet = viewModelSelectAll.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            if (viewModel != null) {
                // read viewModel.zeroTimeText
                zeroTimeTextVm = viewModel.getZeroTimeText();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, zeroTimeTextVm);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.selectAll.setOnClickListener(onItemClickListener);
        }
        // Uses the same 0xd mask as the read above, so the checked state is pushed exactly when
        // viewModelSelectAllGet was recomputed.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setChecked(this.selectAll, viewModelSelectAllGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectAll
        flag 1 (0x2L): onItemClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
