/*
 * Base binding for the home tab layout. It exposes the StableFragmentTabHost as tabhost and holds
 * a HomeTabActivity page and a HomeTabViewModel. The concrete setters store both values and the
 * getters read them back. One inflate method builds the binding with DataBindingUtil's default
 * component.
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
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabActivity;
import com.quaravia.aicameraxiuxiu.module.home_tab.HomeTabViewModel;
import com.welsalia.base.widget.tab.StableFragmentTabHost;

/** Binding for fragment_tab_home: the tab host of the home screen. */
public abstract class FragmentTabHomeBinding extends ViewDataBinding {
    /**
     * In FragmentTabHomeBindingImpl this is the root view, so the whole layout is the tab host.
     */
    @NonNull
    public final StableFragmentTabHost tabhost;

    /**
     * Null until the concrete setPage stores it.
     */
    @Bindable
    protected HomeTabActivity mPage;
    /**
     * Null until the concrete setViewModel stores it.
     */
    @Bindable
    protected HomeTabViewModel mViewModel;

    protected FragmentTabHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     StableFragmentTabHost tabhost) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabhost = tabhost;
    }

    public abstract void setPage(@Nullable HomeTabActivity page);

    @Nullable
    public HomeTabActivity getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable HomeTabViewModel viewModel);

    @Nullable
    public HomeTabViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentTabHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated root joins the parent. If it is false, the parent
        // only supplies layout params.
        return ViewDataBinding.<FragmentTabHomeBinding>inflateInternal(inflater, R.layout.fragment_tab_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
