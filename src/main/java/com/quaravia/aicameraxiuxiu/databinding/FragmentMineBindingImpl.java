/*
 * Binds the mine page. The root LinearLayout doubles as the mineItems field, and setVariable
 * accepts only id 20, for the page. invalidateAll, hasPendingBindings and executeBindings share
 * the dirty flags under the instance lock, and no view is ever written.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import android.widget.LinearLayout;
import com.quaravia.aicameraxiuxiu.module.mine.MineFragment;

/** fragment_mine binds no expressions; its variables are only held. */
public class FragmentMineBindingImpl extends FragmentMineBinding {
    /**
     * Every bit is set at creation, so pending work is reported before the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 1 with no id map: bindings[0] is the root, which becomes mineItems.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentMineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0]);
        // mineItems is the root, so this clears the root's mapping tag before setRootTag stores
        // the binding there.
        this.mineItems.setTag(null);
        setRootTag(root);
        // Narrows the initial all-ones flags to 0x1 and asks the base class to schedule
        // executeBindings.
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
        // Only id 20 is handled; any other id returns false. A value that is not a MineFragment
        // throws ClassCastException at the cast.
        if (20 == variableId) {
            setPage((MineFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable MineFragment page) {
        // Stores the page only, with no dirty bit and no rebind.
        this.mPage = page;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock turns hasPendingBindings false.
            mDirtyFlags = 0;
        }
    }
}
