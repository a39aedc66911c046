/*
 * Exposes the views of the fragment_ai_text_generated_graph_details layout, namely three seek bars
 * and an editable title, along with bindable page and view-model references. The concrete subclass
 * implements the two setters and builds the instance through this constructor. The static inflate
 * and bind overloads are the entry points. Each overload without a component adds the default one,
 * and each variant that takes a component points ViewDataBinding at this layout's resource id.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAiTextGeneratedGraphDetailsBinding extends ViewDataBinding {

    public FragmentAiTextGeneratedGraphDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.SeekBar ddimStepsSeekBar
            , android.widget.SeekBar scaleSeekBar
            , android.widget.SeekBar strengthSeekBar
            , android.widget.EditText tvTitle
    ) {
        // The view references are assigned once here and exposed as final fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.ddimStepsSeekBar = ddimStepsSeekBar;
        this.scaleSeekBar = scaleSeekBar;
        this.strengthSeekBar = strengthSeekBar;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass implements this to store the page and trigger a rebind; the getter below
     * returns null until it is called.
     */
    public abstract void setPage(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsFragment Page);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsViewModel ViewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Protected so only the implementing subclass writes these.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsFragment mPage;
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphDetailsViewModel mViewModel;
    @NonNull
    public final android.widget.SeekBar ddimStepsSeekBar;
    @NonNull
    public final android.widget.SeekBar scaleSeekBar;
    @NonNull
    public final android.widget.SeekBar strengthSeekBar;
    @NonNull
    public final android.widget.EditText tvTitle;

    /**
     * Fills in the default binding component.
     */
    @NonNull
    public static FragmentAiTextGeneratedGraphDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAiTextGeneratedGraphDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent supplied, the returned root is unattached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAiTextGeneratedGraphDetailsBinding bind(@NonNull android.view.View view) {
        // Expects a view inflated from this layout; any other binding type fails the cast in the
        // component variant.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAiTextGeneratedGraphDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component is passed through and may be null.
        return androidx.databinding.ViewDataBinding.<FragmentAiTextGeneratedGraphDetailsBinding>inflateInternal(inflater, com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph_details, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAiTextGeneratedGraphDetailsBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentAiTextGeneratedGraphDetailsBinding>inflateInternal(inflater, com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph_details, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAiTextGeneratedGraphDetailsBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (FragmentAiTextGeneratedGraphDetailsBinding)bind(component, view, com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph_details);
    }
}
