/*
 * Fills an item_image_processing_history_details row from an ImageProcessingHistoryTable: the
 * image view loads the file path, and the name view is set by bindFileNameBeFromPath from that
 * same path. No observable fields are tracked: the local field count is 0 and onFieldChange
 * returns false. The views therefore change only after setViewModel or invalidateAll sets a dirty
 * bit and the rebind runs executeBindings.
 */
package com.image.processing.databinding;

import binding.adapter.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemImageProcessingHistoryDetailsBindingImpl extends ItemImageProcessingHistoryDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView nameView;

    public ItemImageProcessingHistoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 views, which the private constructor unpacks by index: 0 root, 1
        // image, 2 name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImageProcessingHistoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because no observable value is registered anywhere in this binding.
        super(bindingComponent, root, 0
        );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the image and name are set even before a row arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit; together with viewModel's 0x2 it forms the 0x6
                // mask that executeBindings tests.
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
        // 18 and 27 are the same ids the history-row binding uses for the listener and the row;
        // any other id returns false.
        if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.image.processing.data.bean.ImageProcessingHistoryTable) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener Variable) {
        // Only stored: no dirty bit and no rebind, and executeBindings never reads it.
        this.mOnItemClickListener = Variable;
    }
    @Override
    public void setViewModel(@Nullable com.image.processing.data.bean.ImageProcessingHistoryTable Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // Example: a new row sets 0x2, and 0x2 & 0x6 is non-zero, so the next pass reloads the
            // image and name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is no observable change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then clearing under the lock keeps a concurrent setViewModel's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelFilePath = null;
        com.image.processing.data.bean.ImageProcessingHistoryTable viewModel = mViewModel;

        // A null row yields a null path, and that null is passed to both adapters below.
        if ((dirtyFlags & 0x6L) != 0) {



                // read viewModel.filePath
                viewModelFilePath = (viewModel != null) ? viewModel.getFilePath() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both views are updated from the same path in one pass, so image and name stay
            // consistent.
            ViewBindingAdapters.loadImage(this.imageView, viewModelFilePath);
            com.image.processing.data.adapter.ViewAdapterKt.bindFileNameBeFromPath(this.nameView, viewModelFilePath);
        }
    }
    // dirty flag: 0x2 viewModel
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
