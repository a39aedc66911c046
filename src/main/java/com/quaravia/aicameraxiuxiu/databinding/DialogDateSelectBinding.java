/*
 * Typed entry points for the dialog_date_select layout. The static inflate and bind factories all
 * end in ViewDataBinding's inflateInternal or bind, passing this layout's resource id so that the
 * matching concrete binding is built. Each overload without a component argument fetches
 * DataBindingUtil's default component and forwards to the deprecated overload that takes one. The
 * class declares no view fields, so callers reach the dialog's views only through getRoot().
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
 * Binding for R.layout.dialog_date_select. Nothing but the root is bound.
 */
public abstract class DialogDateSelectBinding extends ViewDataBinding {
    /**
     * Only subclasses call this. _localFieldCount sets how many observable fields the subclass
     * watches, and DialogDateSelectBindingImpl passes zero.
     */
    protected DialogDateSelectBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot true, the inflated view is added to root; with
        // false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogDateSelectBinding>inflateInternal(inflater, R.layout.dialog_date_select, root, attachToRoot, component);
    }

    @NonNull
    public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogDateSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogDateSelectBinding>inflateInternal(inflater, R.layout.dialog_date_select, null, false, component);
    }

    public static DialogDateSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogDateSelectBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogDateSelectBinding) bind(component, view, R.layout.dialog_date_select);
    }
}
