/*
 * Base binding for the test tab layout. It exposes the FrameLayout testListContainer and holds a
 * TestTabFragment page variable, which the concrete class stores through setPage and getPage
 * returns. One inflate method builds it with DataBindingUtil's default component.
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
import android.widget.FrameLayout;
import com.quaravia.aicameraxiuxiu.module.test_tab.TestTabFragment;

/** Binding for fragment_test_tab. */
public abstract class FragmentTestTabBinding extends ViewDataBinding {
    /**
     * In FragmentTestTabBindingImpl this is the root view, taken from bindings[0].
     */
    @NonNull
    public final FrameLayout testListContainer;
    /**
     * Null until the concrete setPage stores a page.
     */
    @Bindable
    protected TestTabFragment mPage;

    protected FragmentTestTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout testListContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.testListContainer = testListContainer;
    }

    public abstract void setPage(@Nullable TestTabFragment page);

    @Nullable
    public TestTabFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentTestTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated root joins the parent. If it is false, the parent
        // only lends layout params.
        return ViewDataBinding.<FragmentTestTabBinding>inflateInternal(inflater, R.layout.fragment_test_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
