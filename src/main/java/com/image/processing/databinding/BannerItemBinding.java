/*
 * Holds the banner_item layout's ImageView and two bindable values: a click listener and a Bitmap.
 * Every static inflate and bind overload ends in ViewDataBinding with that layout, and the default
 * component is filled in where none is passed. The getters return whatever was last stored. The
 * abstract setters are implemented by BannerItemBindingImpl, which pushes the Bitmap into img on
 * its next binding pass.
 */
package com.image.processing.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * 轮播图布局
 */
public abstract class BannerItemBinding extends ViewDataBinding {
    @Bindable
    protected android.view.View.OnClickListener mOnItemClickListener;
    @Bindable
    protected android.graphics.Bitmap mViewModel;

    @NonNull
    public final android.widget.ImageView img;

    public BannerItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView img) {
        super(_bindingComponent, _root, _localFieldCount);
        this.img = img;
    }

    @Nullable
    public android.view.View.OnClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public abstract void setOnItemClickListener(@Nullable android.view.View.OnClickListener onItemClickListener);

    @Nullable
    public android.graphics.Bitmap getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable android.graphics.Bitmap viewModel);

    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Same as the four-argument form with a null root and attachToRoot false.
        return androidx.databinding.ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, com.image.processing.R.layout.banner_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static BannerItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<BannerItemBinding>inflateInternal(inflater, com.image.processing.R.layout.banner_item, root, attachToRoot, component);
    }

    public static BannerItemBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already the root of an inflated banner_item layout, using the
        // default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BannerItemBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (BannerItemBinding)bind(component, view, com.image.processing.R.layout.banner_item);
    }
}
