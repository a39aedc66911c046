/*
 * Binds the VIP page. The constructor uses an id map to find goodsList and buyButton in the
 * inflated tree, hands them to the base class, registers itself on the root and marks itself
 * dirty. setVariable routes ids 20 and 27 to setters that only store their values. executeBindings
 * just clears the dirty flags under the instance lock.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.welsalia.common.module.mine.vip.AhzyVipViewModel;
import com.welsalia.common.module.mine.vip.VipFragment;

/** fragment_vip binds no expressions; its variables are only held. */
public class FragmentVipBindingImpl extends FragmentVipBinding {
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the two ids
     * take slots 1 and 2.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The slot number here must match the index cast to RecyclerView in the constructor.
        sViewsWithIds.put(R.id.goodsList, 1);
        sViewsWithIds.put(R.id.buyButton, 2);
    }

    /**
     * All ones at creation, so hasPendingBindings is true before invalidateAll runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A count of 3 sizes the array for the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order matters: slot 1 is goodsList and slot 2 is buyButton, as set in
        // sViewsWithIds. Swapping either side makes a cast fail.
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1],
                (Button) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // The root's mapping tag was cleared just above; setRootTag now stores this binding on it
        // for later lookups.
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
        // Ids 20 and 27 are the only ones accepted; any other returns false. A wrongly typed value
        // throws ClassCastException at its cast.
        if (20 == variableId) {
            setPage((VipFragment) variable);
        } else if (27 == variableId) {
            setViewModel((AhzyVipViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable VipFragment page) {
        // Stores only: no dirty bit and no rebind, so the views are not refreshed by this call.
        this.mPage = page;
    }

    @Override
    public void setViewModel(@Nullable AhzyVipViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the lock makes hasPendingBindings false; no view is changed.
            mDirtyFlags = 0;
        }
    }
}
