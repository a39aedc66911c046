/*
 * Implements the decal tab binding. The tab layout and view pager are pulled out of the inflated
 * tree by id. setVariable routes the page and view model ids into plain fields. No expression in
 * the layout reads those fields, so storing them starts no rebind and executeBindings has nothing
 * to do.
 */
package com.image.processing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.image.processing.R;
import com.image.processing.module.image_watermark.decal.DecalTabFragment;
import com.image.processing.module.image_watermark.decal.DecalTabViewModel;

/** The layout has no binding expressions: page and view model are only kept. */
public class FragmentDecalTabBindingImpl extends FragmentDecalTabBinding {

    /**
     * Slots 1 and 2 of the bindings array hold tabLayout and viewPager; slot 0 is the root
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;

    public FragmentDecalTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the array size: root, tabLayout, viewPager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentDecalTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TabLayout) bindings[1], (ViewPager) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker the layout put on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 20 is BR.page and 27 is BR.viewModel. Any other id returns false, so the caller learns
        // this layout has no such variable.
        if (20 == variableId) {
            setPage((DecalTabFragment) variable);
        } else if (27 == variableId) {
            setViewModel((DecalTabViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setPage(@Nullable DecalTabFragment page) {
        // No notifyPropertyChanged or requestRebind is called here, because executeBindings reads
        // neither variable.
        this.mPage = page;
    }

    @Override
    public void setViewModel(@Nullable DecalTabViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
