/*
 * Base binding for the filter page layout. It exposes the FrameLayout imgView, the RecyclerView
 * recyclerView and the ImageView testImg as final fields. It also holds two bindable variables: a
 * FilterListFragment page and a FilterListViewModel. The concrete class passes the looked-up views
 * into the constructor and implements setPage and setViewModel; the getters here return whatever
 * those setters stored. Static inflate and bind overloads build the binding from
 * R.layout.filter_fragment_list, supplying DataBindingUtil's default component when none is given.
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
 * Binding for R.layout.filter_fragment_list. The filter page: the picture (imgView holds the original and, over it, testImg with the filtered result) and the filter list.
 */
public abstract class FilterFragmentListBinding extends ViewDataBinding {
    /**
     * Set once in the constructor from the inflated layout and final afterwards, so it keeps
     * pointing at the same view for the binding's life.
     */
    @NonNull
    public final android.widget.FrameLayout imgView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    @NonNull
    public final android.widget.ImageView testImg;

    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment mPage;

    /**
     * Holds whatever the concrete setViewModel stored; null until then.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel mViewModel;

    /**
     * The views arrive in a fixed order: imgView, then recyclerView, then testImg. Callers must
     * match that order.
     */
    protected FilterFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout imgView,
            androidx.recyclerview.widget.RecyclerView recyclerView,
            android.widget.ImageView testImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgView = imgView;
        this.recyclerView = recyclerView;
        this.testImg = testImg;
    }

    /**
     * Abstract, so the concrete binding decides whether storing a page also schedules a rebind.
     */
    public abstract void setPage(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment page);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment getPage() {
        // Returns null until setPage has been called.
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel viewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FilterFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If attachToRoot is true, the inflated root is added to the parent. If it is false, the
        // parent only supplies layout params.
        return ViewDataBinding.<FilterFragmentListBinding>inflateInternal(inflater, R.layout.filter_fragment_list, root, attachToRoot, component);
    }

    @NonNull
    public static FilterFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FilterFragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root is inflated detached.
        return ViewDataBinding.<FilterFragmentListBinding>inflateInternal(inflater, R.layout.filter_fragment_list, null, false, component);
    }

    public static FilterFragmentListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FilterFragmentListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the base bind building the binding for filter_fragment_list. The view
        // should be that layout's root.
        return (FilterFragmentListBinding) bind(component, view, R.layout.filter_fragment_list);
    }
}
