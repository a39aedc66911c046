/*
 * Binds the item_color layout once and never updates it. Only llRoot is looked up, no variables
 * are accepted and nothing observable is watched, so the rebind methods are empty.
 */
package com.image.processing.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.image.processing.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

/** item_color has no variables: the adapter colours llRoot itself. */
public class ItemColorBindingImpl extends ItemColorBinding {

    /**
     * Puts llRoot in slot 1 of the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llRoot, 1);
    }

    public ItemColorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: the root and llRoot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ItemColorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 registers no observables. The root tag lets the binding be
        // looked up from the view.
        super(bindingComponent, root, 0, (QMUILinearLayout) bindings[1]);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
