/*
 * Holds the FilterBean of one filter row and gives every way to get a binding for the
 * item_filter_bean layout. Inflating creates a fresh view tree through
 * ViewDataBinding.inflateInternal, while binding wraps a tree already built from that layout. Both
 * pass DataBindingUtil's default component when none is given. ItemFilterBeanBindingImpl owns
 * setViewModel and the view updates, and getViewModel reports only the last bean set.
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
 * Binding for R.layout.item_filter_bean. One filter of the filter list: its name, marked while it is the chosen one.
 */
public abstract class ItemFilterBeanBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is first called; getViewModel hands back this field unchanged.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.data.bean.FilterBean mViewModel;

    protected ItemFilterBeanBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Takes effect on the next rebind pass, not during the call.
     */
    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.FilterBean viewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.data.bean.FilterBean getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemFilterBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With the adapter's parent and attachToRoot false, layout params come from the parent and
        // the list adds the row itself.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFilterBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemFilterBeanBinding>inflateInternal(inflater, R.layout.item_filter_bean, root, attachToRoot, component);
    }

    @NonNull
    public static ItemFilterBeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemFilterBeanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The tree is detached and parentless, so the root's layout_ attributes are not applied.
        return ViewDataBinding.<ItemFilterBeanBinding>inflateInternal(inflater, R.layout.item_filter_bean, null, false, component);
    }

    public static ItemFilterBeanBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemFilterBeanBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from item_filter_bean for the cast to hold.
        return (ItemFilterBeanBinding) bind(component, view, R.layout.item_filter_bean);
    }
}
