/*
 * Declares the binding of the camera configuration menu layout. Its two views with ids, the
 * ConstraintLayout constraint and the Flow flow, are final fields set once at construction. The
 * static inflate and bind methods are how callers get an instance. inflate creates the view tree
 * from the layout, and bind attaches to a view already inflated. Both end in ViewDataBinding,
 * which hands back the concrete class that the mapper picks for this layout.
 */
package com.ralveza.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralveza.camera.R;

/**
 * Binding for R.layout.camera_config_menu. The camera's pop-up menu: the items go into constraint and are laid out by flow.
 */
public abstract class CameraConfigMenuBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraint;

    @NonNull
    public final androidx.constraintlayout.helper.widget.Flow flow;

    /**
     * Subclasses pass the views already found in the inflated tree, so both fields are set before
     * any caller can see the binding.
     */
    protected CameraConfigMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.constraintlayout.widget.ConstraintLayout constraint,
            androidx.constraintlayout.helper.widget.Flow flow) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraint = constraint;
        this.flow = flow;
    }

    @NonNull
    public static CameraConfigMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraConfigMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<CameraConfigMenuBinding>inflateInternal(inflater, R.layout.camera_config_menu, root, attachToRoot, component);
    }

    @NonNull
    public static CameraConfigMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CameraConfigMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CameraConfigMenuBinding>inflateInternal(inflater, R.layout.camera_config_menu, null, false, component);
    }

    public static CameraConfigMenuBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CameraConfigMenuBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast succeeds when the view's tag names this layout, since the mapper then builds a
        // CameraConfigMenuBindingImpl; a view with a wrong tag throws in the mapper first.
        return (CameraConfigMenuBinding) bind(component, view, R.layout.camera_config_menu);
    }
}
