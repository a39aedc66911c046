/*
 * Binds a ResourcesItemModel to the item_paster layout. The model's url goes to the ImageView
 * through ViewBindingAdapters.loadImage, and the inner LinearLayout receives a radius of 18.
 * setViewModel sets bit 0x1 and requests a rebind; executeBindings reads and clears the mask, then
 * applies only the parts whose bits are set. No observable fields are registered, so a url change
 * inside the same model object shows only after setViewModel or invalidateAll runs again.
 */
package com.image.processing.databinding;

import binding.adapter.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.image.processing.data.adapter.ViewAdapterKt;

public class ItemPasterBindingImpl extends ItemPasterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings fills all three slots from the views' binding
        // tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ItemPasterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 is the root FrameLayout, 1 the LinearLayout and 2 the ImageView, matching
        // the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPasterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means this binding listens to no observables.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-invalidate flag; it matches both the 0x3 and 0x2 masks in
                // executeBindings.
                mDirtyFlags = 0x2L;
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
        // 27: viewModel
        if (27 == variableId) {
            setViewModel((com.image.processing.data.bean.decal_bean.ResourcesItemModel) variable);
        }
        else {
            // An unknown variable id leaves the binding unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.image.processing.data.bean.decal_bean.ResourcesItemModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because no observable is registered, so every callback returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.image.processing.data.bean.decal_bean.ResourcesItemModel viewModel = mViewModel;
        java.lang.String viewModelUrl = null;

        // Both bits fall in 0x3, so the url is reread after either a new view model or a full
        // invalidate; when viewModel is null, loadImage receives null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.url
                    viewModelUrl = viewModel.getUrl();
                }
        }
        // The radius is applied only on a full invalidate: setViewModel sets 0x1, and 0x1 & 0x2 =
        // 0, so replacing the model does not reapply it.
        if ((dirtyFlags & 0x2L) != 0) {

            ViewAdapterKt.radius(this.mboundView1, (float) 18);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.loadImage(this.mboundView2, viewModelUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
