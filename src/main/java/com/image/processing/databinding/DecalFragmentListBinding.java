/*
 * Exposes the decal_fragment_list layout's RecyclerView and two bindable slots, a
 * DecalListFragment and a DecalListViewModel, through getters and abstract setters. The setters
 * are implemented by DecalFragmentListBindingImpl. Every static inflate or bind overload ends in
 * ViewDataBinding with that layout, and the default component is filled in when none is passed.
 */
package com.image.processing.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class DecalFragmentListBinding extends ViewDataBinding {
    @Bindable
    protected com.image.processing.module.image_watermark.decal.DecalListFragment mPage;
    @Bindable
    protected com.image.processing.module.image_watermark.decal.DecalListViewModel mViewModel;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    public DecalFragmentListBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView) {
        // The local field count is passed up to ViewDataBinding unchanged; the implementation
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    @Nullable
    public com.image.processing.module.image_watermark.decal.DecalListFragment getPage() {
        return mPage;
    }

    public abstract void setPage(@Nullable com.image.processing.module.image_watermark.decal.DecalListFragment page);

    @Nullable
    public com.image.processing.module.image_watermark.decal.DecalListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.image.processing.module.image_watermark.decal.DecalListViewModel viewModel);

    @NonNull
    public static DecalFragmentListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DecalFragmentListBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DecalFragmentListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<DecalFragmentListBinding>inflateInternal(inflater, com.image.processing.R.layout.decal_fragment_list, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DecalFragmentListBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DecalFragmentListBinding>inflateInternal(inflater, com.image.processing.R.layout.decal_fragment_list, root, attachToRoot, component);
    }

    public static DecalFragmentListBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already the root of an inflated decal_fragment_list layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DecalFragmentListBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (DecalFragmentListBinding)bind(component, view, com.image.processing.R.layout.decal_fragment_list);
    }
}
