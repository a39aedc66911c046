/*
 * Declares the binding contract for one list page layout: three view references callers reach
 * directly, plus bindable TestListViewModel and TestListFragment variables. Every static inflate
 * and bind overload ends in a ViewDataBinding helper with the same layout id, and those without a
 * component use DataBindingUtil's default component. The subclass passes the views into the
 * constructor and implements both setters; the getters return the stored fields.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quaravia.aicameraxiuxiu.module.test_tab.test_list.TestListFragment;
import com.quaravia.aicameraxiuxiu.module.test_tab.test_list.TestListViewModel;

public abstract class TestFragmentListBinding extends ViewDataBinding {
    @NonNull
    public static TestFragmentListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestFragmentListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable
    Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<TestFragmentListBinding>inflateInternal(inflater, 2131558896, root, attachToRoot, component);
    }

    @NonNull
    public static TestFragmentListBinding inflate(@NonNull
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TestFragmentListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    Object component) {
        // Inflates detached, with no parent layout parameters.
        return ViewDataBinding.<TestFragmentListBinding>inflateInternal(inflater, 2131558896, null, false, component);
    }

    public static TestFragmentListBinding bind(@NonNull
    View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TestFragmentListBinding bind(@NonNull
    View view, @Nullable
    Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (TestFragmentListBinding)bind(component, view, 2131558896);
    }

    @Bindable
    protected TestListViewModel mViewModel;
    /**
     * The three view fields are final and public, so they are set once in the constructor and read
     * directly by callers.
     */
    @NonNull
    public final FrameLayout appPageStateContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayoutView;
    @Bindable
    protected TestListFragment mPage;
    public TestFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout appPageStateContainer, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayoutView) {
        // The views come from the subclass and are stored as given; the superclass gets only the
        // component, root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.appPageStateContainer = appPageStateContainer;
        this.recyclerView = recyclerView;
        this.refreshLayoutView = refreshLayoutView;
    }
    /**
     * Implementations decide how setting the view model marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable TestListViewModel viewModel);
    @Nullable
    public TestListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations decide how setting the page marks the binding dirty.
     */
    public abstract void setPage(@Nullable TestListFragment page);
    @Nullable
    public TestListFragment getPage() {
        return mPage;
    }

}
