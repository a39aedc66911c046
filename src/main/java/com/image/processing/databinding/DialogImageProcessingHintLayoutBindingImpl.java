/*
 * Implements the hint dialog binding. The constructor collects five views, clears the tags on the
 * root and both buttons, and invalidates. The only binding work applies bindClickScale with 0.8f
 * to dialogCancel and dialogNotarize. Nothing but invalidateAll sets bit 0x1, so this runs on the
 * first pass and after any later invalidateAll.
 */
package com.image.processing.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.image.processing.R;

public class DialogImageProcessingHintLayoutBindingImpl extends DialogImageProcessingHintLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // title and content are found by id in slots 3 and 4; the buttons (slots 1 and 2) and the
        // root (slot 0) are found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.content, 4);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogImageProcessingHintLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogImageProcessingHintLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order: content from slot 4, dialogCancel from 1,
        // dialogNotarize from 2 and title from 3.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[1]
            , (com.qmuiteam.qmui.layout.QMUIButton) bindings[2]
            , (TextView) bindings[3]
            );
        this.dialogCancel.setTag(null);
        this.dialogNotarize.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding uses.
                mDirtyFlags = 0x1L;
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
        // No variables exist, yet every id reports true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the flags are 0x1, so both buttons get bindClickScale with
        // 0.8f; when the flags are 0 the pass does nothing.
        if ((dirtyFlags & 0x1L) != 0) {
                com.image.processing.data.adapter.ViewAdapterKt.bindClickScale(this.dialogCancel, 0.8f);
                com.image.processing.data.adapter.ViewAdapterKt.bindClickScale(this.dialogNotarize, 0.8f);
        }
    }
    /**
     * Starts as all ones; the constructor resets it to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
