/*
 * Binds the middle page, pushing nothing into views. The constructor maps the root view, registers
 * the binding on it and marks it dirty. setVariable routes id 20 to setPage, and executeBindings
 * only clears the dirty flags. mDirtyFlags is read and written under the instance lock.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import com.quaravia.aicameraxiuxiu.module.middle_page.MiddlePageFragment;

/** fragment_middle_page binds no expressions; its variables are only held. */
public class FragmentMiddlePageBindingImpl extends FragmentMiddlePageBinding {
    /**
     * All bits are set at creation, so the binding reports pending work until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMiddlePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no id map leaves only the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentMiddlePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        // The root's plain mapping tag was just cleared; this stores the binding on the root for
        // later lookups.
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
        // Id 20 is the only variable handled; any other id returns false, so callers can see it
        // was not taken. An object of the wrong type fails the cast with ClassCastException.
        if (20 == variableId) {
            setPage((MiddlePageFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable MiddlePageFragment page) {
        // Only stores the page. No flag is set and no rebind is requested.
        this.mPage = page;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero makes hasPendingBindings false again.
            mDirtyFlags = 0;
        }
    }
}
