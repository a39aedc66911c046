/*
 * Typed access to dialog_user_check. It exposes two TextViews, cancel and confirm, and two
 * EditText inputs, idNumber and name, as public final fields that the constructor sets once. The
 * static inflate and bind overloads all end in ViewDataBinding's inflateInternal or bind with this
 * layout's resource id. Those without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated forms. No listeners or values are set here, so callers
 * wire the fields themselves.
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
 * Binding for R.layout.dialog_user_check. The identity check: name and ID card number, with cancel and confirm.
 */
public abstract class DialogUserCheckBinding extends ViewDataBinding {
    /**
     * Filled from the view with id cancel. It is public and final, so callers can read it but not
     * replace it.
     */
    @NonNull
    public final android.widget.TextView cancel;

    @NonNull
    public final android.widget.TextView confirm;

    @NonNull
    public final android.widget.EditText idNumber;

    @NonNull
    public final android.widget.EditText name;

    /**
     * The parameter order cancel, confirm, idNumber, name must match the slot order 1 to 4 in
     * which DialogUserCheckBindingImpl passes its views.
     */
    protected DialogUserCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.TextView cancel,
            android.widget.TextView confirm,
            android.widget.EditText idNumber,
            android.widget.EditText name) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.confirm = confirm;
        this.idNumber = idNumber;
        this.name = name;
    }

    @NonNull
    public static DialogUserCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true and a non-null root, the view is added to root; otherwise root
        // only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogUserCheckBinding>inflateInternal(inflater, R.layout.dialog_user_check, root, attachToRoot, component);
    }

    @NonNull
    public static DialogUserCheckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogUserCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogUserCheckBinding>inflateInternal(inflater, R.layout.dialog_user_check, null, false, component);
    }

    public static DialogUserCheckBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogUserCheckBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogUserCheckBinding) bind(component, view, R.layout.dialog_user_check);
    }
}
