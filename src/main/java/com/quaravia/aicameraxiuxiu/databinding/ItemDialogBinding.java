/*
 * Holds the DialogBean of one list-dialog row and provides every way to obtain a binding for the
 * item_dialog layout. The inflate overloads build a new view tree through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated from that
 * layout. Overloads without a component pass DataBindingUtil's default one. ItemDialogBindingImpl
 * supplies setViewModel and all view updates; getViewModel just returns the last bean set, or
 * null.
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
import com.quaravia.aicameraxiuxiu.BR;
import androidx.databinding.ObservableBoolean;
import binding.adapter.ViewBindingAdapters;
import textadapter.TextBindingAdapter;

/**
 * Binding for R.layout.item_dialog. One entry of the list dialog: its title, and a check mark while it is selected.
 */
public abstract class ItemDialogBinding extends ViewDataBinding {
    /**
     * Null until setViewModel runs; the subclass writes it before marking the row dirty.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.data.bean.DialogBean mViewModel;

    protected ItemDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Only records the bean and schedules a pass; call executePendingBindings on the binding to
     * apply it at once.
     */
    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.DialogBean viewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.data.bean.DialogBean getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the list or dialog parent with attachToRoot false so the parent sizes the row
        // without adding it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemDialogBinding>inflateInternal(inflater, R.layout.item_dialog, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false builds the row detached, and its root's layout_ attributes have
        // no parent to apply to.
        return ViewDataBinding.<ItemDialogBinding>inflateInternal(inflater, R.layout.item_dialog, null, false, component);
    }

    public static ItemDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from item_dialog.
        return (ItemDialogBinding) bind(component, view, R.layout.item_dialog);
    }
}
