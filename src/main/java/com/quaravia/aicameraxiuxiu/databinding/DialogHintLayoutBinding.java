/*
 * Factory methods for dialog_hint_layout. Each inflate or bind overload finishes in
 * ViewDataBinding's inflateInternal or bind, passing this layout's resource id so that the
 * concrete binding for it is created. Overloads without a component argument look up
 * DataBindingUtil's default component first and hand off to the deprecated variants. No views are
 * exposed as fields, so getRoot() is the only way to reach the dialog's content.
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
 * Binding for R.layout.dialog_hint_layout. Nothing but the root is bound.
 */
public abstract class DialogHintLayoutBinding extends ViewDataBinding {
    /**
     * Subclass-only. _localFieldCount is the number of observable fields tracked, which is zero in
     * DialogHintLayoutBindingImpl.
     */
    protected DialogHintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true and root is non-null, the new view is added to root; otherwise
        // root only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogHintLayoutBinding>inflateInternal(inflater, R.layout.dialog_hint_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogHintLayoutBinding>inflateInternal(inflater, R.layout.dialog_hint_layout, null, false, component);
    }

    public static DialogHintLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogHintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogHintLayoutBinding) bind(component, view, R.layout.dialog_hint_layout);
    }
}
