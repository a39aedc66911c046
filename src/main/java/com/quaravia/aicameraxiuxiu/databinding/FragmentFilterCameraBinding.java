/*
 * Provides typed references for the fragment_filter_camera layout: a constraint root, a camera
 * Preview widget, a QMUI radius image view, a seek bar with two adjusting image buttons and a
 * frame for attaching a watermark. Page and view-model slots are bindable, and a concrete subclass
 * implements their setters. Instances come from inflate or bind. The overloads without a component
 * route through the default component to ViewDataBinding with this layout's id.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFilterCameraBinding extends ViewDataBinding {

    public FragmentFilterCameraBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout mainConstraint
            , com.ralveza.camera.widget.Preview preview
            , com.qmuiteam.qmui.widget.QMUIRadiusImageView preview2
            , android.widget.SeekBar seekBar
            , android.widget.ImageView sunAdd
            , android.widget.ImageView sunSub
            , android.widget.FrameLayout watermarkAttachLayout
    ) {
        // Called by the subclass after mapping; each view argument becomes an immutable public
        // field.
        super(_bindingComponent, _root, _localFieldCount);
        this.mainConstraint = mainConstraint;
        this.preview = preview;
        this.preview2 = preview2;
        this.seekBar = seekBar;
        this.sunAdd = sunAdd;
        this.sunSub = sunSub;
        this.watermarkAttachLayout = watermarkAttachLayout;
    }

    /**
     * Implemented by the subclass to store the page and schedule a rebind; the getter returns null
     * before the first call.
     */
    public abstract void setPage(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraFragment Page);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraFragment getPage() {
        return mPage;
    }

    /**
     * Same contract for the view model, read back through getViewModel.
     */
    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraViewModel ViewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Protected so the subclass setters assign them directly.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraFragment mPage;
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.FilterCameraViewModel mViewModel;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mainConstraint;
    @NonNull
    public final com.ralveza.camera.widget.Preview preview;
    @NonNull
    public final com.qmuiteam.qmui.widget.QMUIRadiusImageView preview2;
    @NonNull
    public final android.widget.SeekBar seekBar;
    @NonNull
    public final android.widget.ImageView sunAdd;
    @NonNull
    public final android.widget.ImageView sunSub;
    @NonNull
    public final android.widget.FrameLayout watermarkAttachLayout;

    /**
     * Delegates with the default binding component.
     */
    @NonNull
    public static FragmentFilterCameraBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterCameraBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent, leaving the caller to attach the root view.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterCameraBinding bind(@NonNull android.view.View view) {
        // Binds an existing view from this layout; a view of another layout fails the cast.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFilterCameraBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentFilterCameraBinding>inflateInternal(inflater, com.quaravia.aicameraxiuxiu.R.layout.fragment_filter_camera, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFilterCameraBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The component argument may be null.
        return androidx.databinding.ViewDataBinding.<FragmentFilterCameraBinding>inflateInternal(inflater, com.quaravia.aicameraxiuxiu.R.layout.fragment_filter_camera, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentFilterCameraBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The generic result is cast to this type.
        return (FragmentFilterCameraBinding)bind(component, view, com.quaravia.aicameraxiuxiu.R.layout.fragment_filter_camera);
    }
}
