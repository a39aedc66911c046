/*
 * Base binding for the test fragment layout, with no view fields and no variables. Its one inflate
 * method builds it from R.layout.fragment_test using DataBindingUtil's default component.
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

/** Binding for fragment_test. */
public abstract class FragmentTestBinding extends ViewDataBinding {

    /**
     * Only subclasses construct it; the local field count goes straight to ViewDataBinding.
     */
    protected FragmentTestBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FragmentTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated root is added to the parent.
        return ViewDataBinding.<FragmentTestBinding>inflateInternal(inflater, R.layout.fragment_test, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
