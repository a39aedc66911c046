/*
 * Declares the binding contract for one layout with two bindable variables, a nullable Integer
 * image value and a String title. Each static inflate and bind overload ends in a ViewDataBinding
 * helper with the same layout id, and the overloads without a component use DataBindingUtil's
 * default component. Subclasses implement both setters, so any rebinding happens there; the
 * getters return the stored fields.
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

public abstract class MineItemBinding extends ViewDataBinding {
    @NonNull
    public static MineItemBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MineItemBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable
    Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<MineItemBinding>inflateInternal(inflater, 2131558799, root, attachToRoot, component);
    }

    @NonNull
    public static MineItemBinding inflate(@NonNull
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MineItemBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    Object component) {
        // Inflates detached, with no parent layout parameters.
        return ViewDataBinding.<MineItemBinding>inflateInternal(inflater, 2131558799, null, false, component);
    }

    public static MineItemBinding bind(@NonNull
    View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MineItemBinding bind(@NonNull
    View view, @Nullable
    Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (MineItemBinding)bind(component, view, 2131558799);
    }

    @Bindable
    protected Integer mImgRs;
    @Bindable
    protected String mTitle;
    public MineItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations decide whether setting the value schedules a rebind.
     */
    public abstract void setImgRs(@Nullable Integer imgRs);
    @Nullable
    public Integer getImgRs() {
        return mImgRs;
    }

    public abstract void setTitle(@Nullable String title);
    @Nullable
    public String getTitle() {
        return mTitle;
    }

}
