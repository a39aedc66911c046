/*
 * Implements the decal_fragment_list binding. The constructor finds the root FrameLayout by tag
 * and the RecyclerView by id, then invalidates. setPage and setViewModel only store their values,
 * and no binding reads them, so executeBindings just clears the dirty flags and changes no view.
 */
package com.image.processing.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.processing.R;

public class DecalFragmentListBindingImpl extends DecalFragmentListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.recyclerView maps to slot 1, so mapBindings finds that view by id rather than by
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DecalFragmentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two slots: 0 is the root FrameLayout and 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DecalFragmentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Only the root's tag is cleared, because the RecyclerView was found by id.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x4 and schedules a pass; hasPendingBindings reports true until
                // executeBindings clears the flags.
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
        // Id 20 goes to setPage, 27 to setViewModel, and other ids return false. A value of the
        // wrong type throws ClassCastException.
        if (20 == variableId) {
            setPage((com.image.processing.module.image_watermark.decal.DecalListFragment) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.image.processing.module.image_watermark.decal.DecalListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable com.image.processing.module.image_watermark.decal.DecalListFragment Page) {
        // No dirty bit is set and no rebind is requested after storing.
        this.mPage = Page;
    }
    @Override
    public void setViewModel(@Nullable com.image.processing.module.image_watermark.decal.DecalListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
