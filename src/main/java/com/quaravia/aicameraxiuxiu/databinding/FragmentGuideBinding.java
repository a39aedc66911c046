/*
 * Gives the fragment_guide layout a binding with no named views, only a bindable GuideFragment
 * page and GuideViewModel. A concrete subclass implements the setters. inflate and bind reach
 * ViewDataBinding through the default component and this layout's id.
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
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideFragment;
import com.quaravia.aicameraxiuxiu.module.splash.guide.GuideViewModel;

public abstract class FragmentGuideBinding extends ViewDataBinding {

    /**
     * With no view parameters, only the component, root and local field count are forwarded.
     */
    public FragmentGuideBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass stores the page and schedules a rebind; getPage returns null until then.
     */
    public abstract void setPage(@Nullable GuideFragment page);

    @Nullable
    public GuideFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable GuideViewModel viewModel);

    @Nullable
    public GuideViewModel getViewModel() {
        return mViewModel;
    }

    @Bindable
    protected GuideFragment mPage;
    @Bindable
    protected GuideViewModel mViewModel;

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root view is returned detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentGuideBinding bind(@NonNull View view) {
        // Casting fails when the view was inflated from a different layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentGuideBinding>inflateInternal(inflater, R.layout.fragment_guide, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass result is cast to this type.
        return (FragmentGuideBinding)bind(component, view, R.layout.fragment_guide);
    }
}
