/*
 * Typed access to dialog_user_check_sussec, with one public final field, confirm, that the
 * constructor sets from the concrete binding. The static inflate and bind overloads end in
 * ViewDataBinding's inflateInternal or bind with this layout's resource id. Overloads without a
 * component argument supply DataBindingUtil's default component and delegate to the deprecated
 * ones. The binding sets no listener or text, so the caller wires confirm itself.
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
 * Binding for R.layout.dialog_user_check_sussec. The identity check passed.
 */
public abstract class DialogUserCheckSussecBinding extends ViewDataBinding {
    /**
     * Filled from the view with id confirm, which is slot 1 of the concrete binding's array.
     */
    @NonNull
    public final android.widget.TextView confirm;

    /**
     * Subclass-only. _localFieldCount is zero in DialogUserCheckSussecBindingImpl, so no
     * observable fields are tracked.
     */
    protected DialogUserCheckSussecBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView confirm) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirm = confirm;
    }

    @NonNull
    public static DialogUserCheckSussecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserCheckSussecBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogUserCheckSussecBinding>inflateInternal(inflater, R.layout.dialog_user_check_sussec, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUserCheckSussecBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserCheckSussecBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the returned root is free for the caller to
        // place, for example as dialog content.
        return ViewDataBinding.<DialogUserCheckSussecBinding>inflateInternal(inflater, R.layout.dialog_user_check_sussec, null, false, component);
    }

    public static DialogUserCheckSussecBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUserCheckSussecBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUserCheckSussecBinding) bind(component, view, R.layout.dialog_user_check_sussec);
    }
}
