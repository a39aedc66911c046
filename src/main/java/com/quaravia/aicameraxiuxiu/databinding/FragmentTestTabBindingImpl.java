/*
 * Binds the test tab layout. The root FrameLayout serves as testListContainer, and setVariable
 * accepts only id 20, for the page. invalidateAll, hasPendingBindings and executeBindings share
 * the dirty flags under the instance lock, and no view is written.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import android.widget.FrameLayout;
import com.quaravia.aicameraxiuxiu.module.test_tab.TestTabFragment;

/** fragment_test_tab binds no expressions; its variables are only held. */
public class FragmentTestTabBindingImpl extends FragmentTestTabBinding {
    /**
     * All ones at creation, so a binding is always pending before its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTestTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no id map: index 0 is the root, which becomes testListContainer.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentTestTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[0]);
        // The container is the root, so this clears its mapping tag before setRootTag stores the
        // binding.
        this.testListContainer.setTag(null);
        setRootTag(root);
        // Narrows the flags to 0x1 and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 20 is handled; other ids return false. A value that is not a TestTabFragment
        // throws ClassCastException.
        if (20 == variableId) {
            setPage((TestTabFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable TestTabFragment page) {
        // Only stores the page: no flag change and no rebind.
        this.mPage = page;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
