/*
 * Declares the binding contract for one layout whose single bindable variable is a DesignBean view
 * model. The static inflate and bind overloads all reach the ViewDataBinding helpers with the same
 * layout id, and those without a component use DataBindingUtil's default component. The subclass
 * implements setViewModel; the getter here returns the stored field.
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

import com.quaravia.aicameraxiuxiu.data.bean.DesignBean;

public abstract class ItemTitlesBinding extends ViewDataBinding {
    @NonNull
    public static ItemTitlesBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitlesBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable
    Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<ItemTitlesBinding>inflateInternal(inflater, 2131558597, root, attachToRoot, component);
    }

    @NonNull
    public static ItemTitlesBinding inflate(@NonNull
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemTitlesBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    Object component) {
        // Inflates detached, with no parent layout parameters.
        return ViewDataBinding.<ItemTitlesBinding>inflateInternal(inflater, 2131558597, null, false, component);
    }

    public static ItemTitlesBinding bind(@NonNull
    View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemTitlesBinding bind(@NonNull
    View view, @Nullable
    Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (ItemTitlesBinding)bind(component, view, 2131558597);
    }

    @Bindable
    protected DesignBean mViewModel;
    public ItemTitlesBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Implementations decide how setting the model marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable DesignBean viewModel);
    @Nullable
    public DesignBean getViewModel() {
        return mViewModel;
    }

}
