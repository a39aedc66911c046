/*
 * Declares the binding contract for one page layout: four view references that callers reach
 * directly, plus bindable PhotoAlbumListViewModel and PhotoAlbumListFragment variables. Every
 * static inflate and bind overload ends in a ViewDataBinding helper with the same layout id, and
 * the overloads without a component use DataBindingUtil's default component. The subclass hands
 * the views to the constructor and implements both setters; the getters here return the stored
 * fields.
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

import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListFragment;
import com.quaravia.aicameraxiuxiu.module.home_page.PhotoAlbumListViewModel;

public abstract class PhotoAlbumFragmentListBinding extends ViewDataBinding {
    @NonNull
    public static PhotoAlbumFragmentListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhotoAlbumFragmentListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    ViewGroup root, boolean attachToRoot, @Nullable
    Object component) {
        // With attachToRoot true the inflated view is added to root; otherwise root only supplies
        // layout parameters.
        return ViewDataBinding.<PhotoAlbumFragmentListBinding>inflateInternal(inflater, 2131558854, root, attachToRoot, component);
    }

    @NonNull
    public static PhotoAlbumFragmentListBinding inflate(@NonNull
    LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhotoAlbumFragmentListBinding inflate(@NonNull
    LayoutInflater inflater, @Nullable
    Object component) {
        // Inflates detached, with no parent layout parameters.
        return ViewDataBinding.<PhotoAlbumFragmentListBinding>inflateInternal(inflater, 2131558854, null, false, component);
    }

    public static PhotoAlbumFragmentListBinding bind(@NonNull
    View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PhotoAlbumFragmentListBinding bind(@NonNull
    View view, @Nullable
    Object component) {
        // Looks up the binding for an existing view by this layout id and casts it to this type.
        return (PhotoAlbumFragmentListBinding)bind(component, view, 2131558854);
    }

    @Bindable
    protected PhotoAlbumListViewModel mViewModel;
    /**
     * The four view fields are final and public, so they are fixed at construction and read
     * directly by callers.
     */
    @NonNull
    public final FrameLayout appPageStateContainer;
    @NonNull
    public final FrameLayout flHomePage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SwipeRefreshLayout refreshLayoutView;
    /**
     * Bindable like the view model, and changed only through the subclass's setPage.
     */
    @Bindable
    protected PhotoAlbumListFragment mPage;
    public PhotoAlbumFragmentListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout appPageStateContainer, FrameLayout flHomePage, RecyclerView recyclerView,
            SwipeRefreshLayout refreshLayoutView) {
        // The views come from the subclass and are stored as given; the superclass receives only
        // the component, root and observed-field count.
        super(_bindingComponent, _root, _localFieldCount);
        this.appPageStateContainer = appPageStateContainer;
        this.flHomePage = flHomePage;
        this.recyclerView = recyclerView;
        this.refreshLayoutView = refreshLayoutView;
    }
    /**
     * Implementations decide how setting the view model marks the binding dirty.
     */
    public abstract void setViewModel(@Nullable PhotoAlbumListViewModel viewModel);
    @Nullable
    public PhotoAlbumListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations decide how setting the page marks the binding dirty.
     */
    public abstract void setPage(@Nullable PhotoAlbumListFragment page);
    @Nullable
    public PhotoAlbumListFragment getPage() {
        return mPage;
    }

}
