/*
 * Binds the home tab host. The constructor takes the root StableFragmentTabHost as tabhost,
 * registers itself on it and marks itself dirty. setVariable routes ids 20 and 27 to setPage and
 * setViewModel, which only store their values. invalidateAll, hasPendingBindings and
 * executeBindings share mDirtyFlags under the instance lock.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity;
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabViewModel;
import com.welsalia.base.widget.tab.StableFragmentTabHost;

/** The layout binds no expressions; page and viewModel are only held. */
public class FragmentTabHomeBindingImpl extends FragmentTabHomeBinding {
    /**
     * All ones at creation, so hasPendingBindings is true before the constructor runs
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentTabHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no id map: index 0 is the root, which becomes tabhost.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentTabHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (StableFragmentTabHost) bindings[0]);
        // The tab host is the root, so its mapping tag is cleared before the binding is stored on
        // it.
        this.tabhost.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 rather than 0x1. Any nonzero value keeps hasPendingBindings true until
            // executeBindings clears it.
            mDirtyFlags = 0x4L;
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
        // Ids 20 and 27 are the only ones handled; any other id returns false. A value of the
        // wrong type for either id throws ClassCastException at the cast.
        if (20 == variableId) {
            setPage((HomeTabActivity) variable);
        } else if (27 == variableId) {
            setViewModel((HomeTabViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable HomeTabActivity page) {
        // Stores only. No dirty bit is set and no rebind is requested, so this call does not
        // refresh the layout.
        this.mPage = page;
    }

    @Override
    public void setViewModel(@Nullable HomeTabViewModel viewModel) {
        // Like setPage, this only stores its value.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to views; resetting the flags is the whole effect.
            mDirtyFlags = 0;
        }
    }
}
