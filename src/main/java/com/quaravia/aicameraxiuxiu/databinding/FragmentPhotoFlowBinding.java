/*
 * Base binding for the photo flow layout. It exposes the ViewPager2 as a final field and holds a
 * PhotoFlowFragment page and a PhotoFlowViewModel as bindable variables. The concrete class fills
 * viewPager2 through the constructor and implements both setters; the getters return whatever
 * those setters last stored. Static inflate and bind overloads build the binding from
 * R.layout.fragment_photo_flow, and the shorter forms supply DataBindingUtil's default component.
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
 * Binding for R.layout.fragment_photo_flow. The photo viewer: the pager over the photos, with back, share, delete and save.
 */
public abstract class FragmentPhotoFlowBinding extends ViewDataBinding {
    /**
     * Final and non-null: fixed at construction to the pager found in the inflated layout.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager2;

    /**
     * Written only by the concrete setPage; null until then.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment mPage;

    /**
     * Read through getViewModel; set only by the concrete setViewModel.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowViewModel mViewModel;

    protected FragmentPhotoFlowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.viewpager2.widget.ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewPager2 = viewPager2;
    }

    /**
     * Abstract, so the concrete binding controls whether setting the page triggers a rebind.
     */
    public abstract void setPage(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment page);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowFragment getPage() {
        return mPage;
    }

    /**
     * Same contract as setPage, but for the view model.
     */
    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowViewModel viewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.photo_flow.PhotoFlowViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentPhotoFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component to the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // If attachToRoot is true, the inflated root is added to the parent. If it is false, the
        // parent only sets layout params, and a null parent gives none.
        return ViewDataBinding.<FragmentPhotoFlowBinding>inflateInternal(inflater, R.layout.fragment_photo_flow, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentPhotoFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPhotoFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached: no parent and no attach.
        return ViewDataBinding.<FragmentPhotoFlowBinding>inflateInternal(inflater, R.layout.fragment_photo_flow, null, false, component);
    }

    public static FragmentPhotoFlowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPhotoFlowBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind builds the binding for fragment_photo_flow from the given view. The view
        // should be that layout's root for the cast to hold.
        return (FragmentPhotoFlowBinding) bind(component, view, R.layout.fragment_photo_flow);
    }
}
