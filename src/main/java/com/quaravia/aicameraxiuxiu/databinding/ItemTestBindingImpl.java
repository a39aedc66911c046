/*
 * Binds a Test bean's text into a TextView held in a FrameLayout root. setViewModel sets dirty bit
 * 0x2 and invalidateAll sets 0x4, each followed by a rebind request; executeBindings copies and
 * clears the bits under the lock and, when either is set, reads the text and pushes it through
 * TextBindingAdapter. No fields are observed, so a change inside the same Test object appears only
 * after setViewModel or invalidateAll runs again.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import textadapter.TextBindingAdapter;

public class ItemTestBindingImpl extends ItemTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 views, with index 0 the FrameLayout and index 1 the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed-field slots, which is why onFieldChange never has a field to handle.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 27 routes to the view model setter and id 18 to the listener setter; any other id
        // returns false.
        if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.Test) variable);
        }
        else if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.Test ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        // Stores the listener without setting a dirty bit or requesting a rebind; executeBindings
        // never reads it.
        this.mOnItemClickListener = OnItemClickListener;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock lets a setter that runs during binding set a new bit and
            // trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelText = null;
        com.quaravia.aicameraxiuxiu.data.bean.Test viewModel = mViewModel;

        // 0x6 covers both the new-bean bit 0x2 and the full-invalidation bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.text
                    ViewModelText = viewModel.getText();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A null bean sends null text to the adapter.
            TextBindingAdapter.setText(this.mboundView1, ViewModelText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
