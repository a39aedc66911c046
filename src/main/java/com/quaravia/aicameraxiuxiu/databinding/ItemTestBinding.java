/*
 * Declares the binding contract for one layout that exposes a Test view model and a click listener
 * as bindable variables. Every static inflate and bind overload ends in a ViewDataBinding helper
 * with the same layout id, and the overloads without a component pass DataBindingUtil's default
 * component. Subclasses implement the two setters, so any rebinding logic lives there, while the
 * getters here return the stored fields.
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

import com.quaravia.aicameraxiuxiu.data.bean.Test;

public abstract class ItemTestBinding extends ViewDataBinding {
    @NonNull
    public static ItemTestBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable
    Object component) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemTestBinding>inflateInternal(inflater, 2131558596, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTestBinding inflate(@NonNull
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTestBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    Object component) {
        // Inflates with no parent and no attachment, so no parent layout parameters are applied to
        // the root view.
        return ViewDataBinding.<ItemTestBinding>inflateInternal(inflater, 2131558596, null, false, component);
    }

    public static ItemTestBinding bind(@NonNull
    View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTestBinding bind(@NonNull
    View view, @Nullable
    Object component) {
        // Looks up the binding for an already inflated view by this layout id and casts it to this
        // type.
        return (ItemTestBinding)bind(component, view, 2131558596);
    }

    /**
     * Read back through getViewModel; changes go through the subclass setter so it can mark the
     * binding dirty.
     */
    @Bindable
    protected Test mViewModel;
    @Bindable
    protected View.OnClickListener mOnItemClickListener;
    public ItemTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations decide whether setting the model schedules a rebind.
     */
    public abstract void setViewModel(@Nullable Test viewModel);
    @Nullable
    public Test getViewModel() {
        return mViewModel;
    }

    public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);
    @Nullable
    public View.OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

}
