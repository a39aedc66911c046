/*
 * Binds the empty_list_layout views once, when the binding is built, and never updates them. It
 * accepts no variables and watches no observable fields, so every rebind hook below does nothing
 * and reports nothing pending.
 */
package com.image.processing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.image.processing.R;

/** empty_list_layout has no variables: the binding only finds the isEmpty container. */
public class EmptyListLayoutBindingImpl extends EmptyListLayoutBinding {

    /**
     * Maps the isEmpty view's id to slot 1 of the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.isEmpty, 1);
    }

    public EmptyListLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: the root plus isEmpty.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private EmptyListLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered for change callbacks.
        // setRootTag marks the root so the binding can be looked up from the view again.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1]);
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
