/*
 * Typed access to dialog_list_layout. It exposes four views (dialogClose, dialogNotarize,
 * recyclerView and title) as public final fields, which the constructor sets once from the
 * concrete binding. The static inflate and bind overloads end in ViewDataBinding's inflateInternal
 * or bind with this layout's id. Those without a component argument fetch DataBindingUtil's
 * default component and delegate to the deprecated forms. Callers use the fields directly, for
 * instance to set the list's adapter or the title text, rather than searching the view tree.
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
 * Binding for R.layout.dialog_list_layout. A titled list with close and confirm buttons; the list dialog fills it.
 */
public abstract class DialogListLayoutBinding extends ViewDataBinding {
    /**
     * Filled from the view with id dialog_close. It is final and public, so callers can read it
     * but never reassign it.
     */
    @NonNull
    public final android.widget.ImageView dialogClose;

    @NonNull
    public final android.widget.TextView dialogNotarize;

    /**
     * Nothing here sets an adapter or layout manager on this list, so the code using this binding
     * has to set them.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.TextView title;

    /**
     * The parameter order dialogClose, dialogNotarize, recyclerView, title must match the order in
     * which DialogListLayoutBindingImpl passes its array slots 1 to 4.
     */
    protected DialogListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.ImageView dialogClose,
            android.widget.TextView dialogNotarize,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dialogClose = dialogClose;
        this.dialogNotarize = dialogNotarize;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @NonNull
    public static DialogListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<DialogListLayoutBinding>inflateInternal(inflater, R.layout.dialog_list_layout, root, attachToRoot, component);
    }

    @NonNull
    public static DialogListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogListLayoutBinding>inflateInternal(inflater, R.layout.dialog_list_layout, null, false, component);
    }

    public static DialogListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogListLayoutBinding) bind(component, view, R.layout.dialog_list_layout);
    }
}
