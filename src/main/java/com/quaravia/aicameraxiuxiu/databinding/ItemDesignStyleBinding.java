/*
 * Holds the DesignBean shown in one style row and offers every way to get a binding for the
 * item_design_style layout. Inflating builds a new view tree, and binding wraps a tree already
 * inflated from that layout. Every inflate and bind overload ends in ViewDataBinding's
 * inflateInternal or bind with the same layout id, and the shorter ones fill in DataBindingUtil's
 * default component. ItemDesignStyleBindingImpl owns setViewModel and all view updates, and
 * getViewModel returns whatever was last stored, or null before that.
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
 * Binding for R.layout.item_design_style. One style of the AI picture page: its icon and name, marked while it is selected.
 */
public abstract class ItemDesignStyleBinding extends ViewDataBinding {
    /**
     * Written by setViewModel in the subclass and read back unchanged by getViewModel; null until
     * setViewModel is first called.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.data.bean.DesignBean mViewModel;

    protected ItemDesignStyleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the bean, marks it dirty and schedules a rebind, so the views change on
     * the next pass rather than during this call.
     */
    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.DesignBean viewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.data.bean.DesignBean getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemDesignStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Pass the list parent with attachToRoot false so the parent's layout params apply to the
        // item root without adding it, as a list adapter needs.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDesignStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<ItemDesignStyleBinding>inflateInternal(inflater, R.layout.item_design_style, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDesignStyleBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to resolve against and the
        // view is left unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDesignStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemDesignStyleBinding>inflateInternal(inflater, R.layout.item_design_style, null, false, component);
    }

    public static ItemDesignStyleBinding bind(@NonNull View view) {
        // The view must be the root of an item_design_style tree for the cast to hold.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDesignStyleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemDesignStyleBinding) bind(component, view, R.layout.item_design_style);
    }
}
