/*
 * Gives the empty-list layout its static inflate and bind overloads, which create or attach a
 * binding for R.layout.empty_list_layout. ViewDataBinding picks the concrete subclass that holds
 * the real logic. The shorter forms fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which take the component explicitly.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;

/**
 * Binding for R.layout.empty_list_layout. Nothing but the root is bound.
 */
public abstract class EmptyListLayoutBinding extends ViewDataBinding {
    /**
     * Only subclasses call this, and the local field count goes unchanged to ViewDataBinding.
     */
    protected EmptyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component so callers never handle one themselves.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If attachToRoot is true, the inflated root is added to the parent. If it is false, the
        // parent only supplies layout params.
        return ViewDataBinding.<EmptyListLayoutBinding>inflateInternal(inflater, R.layout.empty_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is inflated detached and gets no
        // parent layout params.
        return ViewDataBinding.<EmptyListLayoutBinding>inflateInternal(inflater, R.layout.empty_list_layout, null, false, component);
    }

    public static EmptyListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmptyListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind builds the binding for the empty_list_layout id from this view. The view
        // should be that layout's root for the cast to hold.
        return (EmptyListLayoutBinding) bind(component, view, R.layout.empty_list_layout);
    }
}
