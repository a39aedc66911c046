/*
 * Binds a PicBean to the item_pic layout by passing the model's int picUrl to
 * ViewAdapterKt.bindDrawableToImage on itemPic. setViewModel sets bit 0x1, invalidateAll sets 0x2,
 * and executeBindings reacts when either bit is set by reading and clearing the mask under the
 * lock. No observables are registered, so a changed picUrl inside the same model appears only
 * after the model is set again or the binding is invalidated.
 */
package com.image.processing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.image.processing.data.adapter.ViewAdapterKt;

public class ItemPicBindingImpl extends ItemPicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ItemPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root FrameLayout and 1 the ImageView passed to the base class as
        // itemPic.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means no observable slots, so onFieldChange has nothing to
        // dispatch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.itemPic.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls in the 0x3 mask, so the first bind always pushes the picture.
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
            setViewModel((com.image.processing.data.bean.decal_bean.PicBean) variable);
        }
        else {
            variableSet = false;
        }
            // Reports false for ids other than 27, so the caller can tell the layout has no such
            // variable.
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.image.processing.data.bean.decal_bean.PicBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        com.image.processing.data.bean.decal_bean.PicBean viewModel = mViewModel;
        // Stays 0 when viewModel is null, and that 0 is still passed to bindDrawableToImage below.
        int viewModelPicUrl = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.picUrl
                    viewModelPicUrl = viewModel.getPicUrl();
                }
        }
        // Repeats the 0x3 mask of the read above, so the ImageView is updated exactly when
        // viewModelPicUrl was recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapterKt.bindDrawableToImage(this.itemPic, viewModelPicUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
