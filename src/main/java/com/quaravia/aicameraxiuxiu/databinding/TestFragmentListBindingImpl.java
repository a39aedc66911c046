/*
 * Supplies the test list page's binding: the root plus three views found by id, with no view
 * values driven from data. setVariable routes two ids to setViewModel and setPage, which store the
 * value without marking anything dirty or rebinding. executeBindings only clears the flags, so a
 * pass does nothing except end hasPendingBindings.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.quaravia.aicameraxiuxiu.module.test_tab.test_list.TestListFragment;
import com.quaravia.aicameraxiuxiu.module.test_tab.test_list.TestListViewModel;

/** test_fragment_list binds no expressions; its variables are only held. */
public class TestFragmentListBindingImpl extends TestFragmentListBinding {
    /**
     * Maps each layout id to the slot that mapBindings fills, 1 to 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appPageStateContainer, 1);
        sViewsWithIds.put(R.id.recyclerView, 2);
        sViewsWithIds.put(R.id.refreshLayoutView, 3);
    }

    /**
     * All ones until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TestFragmentListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TestFragmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields; the three id views go to the superclass in slot order: container, list,
        // refresh layout.
        super(bindingComponent, root, 0,
                (FrameLayout) bindings[1],
                (RecyclerView) bindings[2],
                (SwipeRefreshLayout) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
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
        // 27 sets the view model and 20 sets the page; true means the value was taken, and any
        // other id gives false.
        if (27 == variableId) {
            setViewModel((TestListViewModel) variable);
        } else if (20 == variableId) {
            setPage((TestListFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(@Nullable TestListViewModel viewModel) {
        // No dirty bit and no rebind: storing the value is all this does.
        this.mViewModel = viewModel;
    }

    @Override
    public void setPage(@Nullable TestListFragment page) {
        this.mPage = page;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole pass; no view is touched.
            mDirtyFlags = 0;
        }
    }
}
