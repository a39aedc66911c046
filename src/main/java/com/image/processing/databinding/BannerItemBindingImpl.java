/*
 * Implements the banner_item binding. The constructor locates the root LinearLayout and the
 * ImageView, then marks the binding dirty so the first pass loads the image. setViewModel stores
 * the Bitmap, sets its dirty bit and asks for a rebind. executeBindings later takes and clears the
 * bits under the lock and hands the Bitmap to bindBitmapToImage. The click listener is only
 * stored.
 */
package com.image.processing.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class BannerItemBindingImpl extends BannerItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Two slots: 0 is the root LinearLayout and 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views.
        this.img.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 18 goes to the listener and 27 to the Bitmap, and any other id returns false. A value
        // of the wrong type throws ClassCastException.
        if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((android.graphics.Bitmap) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        // Sets no dirty bit and requests no rebind, and executeBindings never reads this field.
        this.mOnItemClickListener = OnItemClickListener;
    }
    @Override
    public void setViewModel(@Nullable android.graphics.Bitmap ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the Bitmap as changed; notifyPropertyChanged(27) then tells observers
            // before the rebind is requested.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during this pass is
        // picked up by the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap viewModel = mViewModel;

        // Mask 0x6 covers the Bitmap bit 0x2 and the invalidate-all bit 0x4. For example, after
        // setViewModel the flags are 0x2, and 0x2 & 0x6 = 0x2, so the image is bound. A null
        // Bitmap is passed on unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
                com.image.processing.data.adapter.ViewAdapterKt.bindBitmapToImage(this.img, viewModel);
        }
    }
    /**
     * Starts as all ones; the constructor resets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
