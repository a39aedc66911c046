/*
 * Binds a PhotoAlbumItem's photoUrl into the item_photo_flow image view through
 * ViewBindingAdapters.loadImage. setViewModel sets bit 0x2 and requests a rebind, invalidateAll
 * sets bit 0x4, and executeBindings reloads the image whenever either bit is pending. No
 * observable fields are registered, so the image changes only when the model is set again or the
 * binding is fully invalidated.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import binding.adapter.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemPhotoFlowBindingImpl extends ItemPhotoFlowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views are located through binding tags, so no id table is needed and mapBindings
        // fills 2 slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemPhotoFlowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemPhotoFlowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing inside the model is observed for changes.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Queues the first pass, so loadImage runs even before a model is set and then receives a
        // null URL.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for a full refresh because the only mask tested, 0x6,
                // contains it.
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
        // 18 and 27 are the same ids the setters pass to notifyPropertyChanged; unknown ids return
        // false.
        if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
    }
    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the URL is read again on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered (local field count 0), so no field change ever needs
        // handling.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setViewModel that races with this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem viewModel = mViewModel;
        java.lang.String viewModelPhotoUrl = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null model leaves viewModelPhotoUrl null, and that null is still passed to
                // loadImage.
                if (viewModel != null) {
                    // read viewModel.photoUrl
                    viewModelPhotoUrl = viewModel.getPhotoUrl();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapters.loadImage(this.mboundView1, viewModelPhotoUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): onItemClickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
