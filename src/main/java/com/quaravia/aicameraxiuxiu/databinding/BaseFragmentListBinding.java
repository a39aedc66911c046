/*
 * Static entry points that inflate base_fragment_list, or wrap a view already inflated from it,
 * and return its binding. Overloads without a component pass DataBindingUtil's default one. Every
 * path ends in ViewDataBinding.inflateInternal or bind with this layout id.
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
 * Binding for R.layout.base_fragment_list. Nothing but the root is bound.
 */
public abstract class BaseFragmentListBinding extends ViewDataBinding {
    /**
     * _localFieldCount is the number of observable slots; the implementation passes 0.
     */
    protected BaseFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static BaseFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true, the view is also added to root.
        return ViewDataBinding.<BaseFragmentListBinding>inflateInternal(inflater, R.layout.base_fragment_list, root, attachToRoot, component);
    }

    @NonNull
    public static BaseFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static BaseFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Without a parent, the root's layout params from the XML are dropped until the caller
        // adds the view to a container.
        return ViewDataBinding.<BaseFragmentListBinding>inflateInternal(inflater, R.layout.base_fragment_list, null, false, component);
    }

    public static BaseFragmentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of base_fragment_list; a view from another layout gives no
        // binding of this type.
        return (BaseFragmentListBinding) bind(component, view, R.layout.base_fragment_list);
    }
}
