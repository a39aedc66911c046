/*
 * Gives typed access to the fragment_ai_text_generated_graph layout: three seek bars, three
 * recycler views and an editable title, plus bindable page and view-model slots. A concrete
 * subclass supplies setPage and setViewModel and passes the mapped views into the constructor.
 * Callers get an instance through inflate or bind. Each overload without a component fills in the
 * default component, and the component-taking variants hand this layout's resource id to
 * ViewDataBinding.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentAiTextGeneratedGraphBinding extends ViewDataBinding {

    public FragmentAiTextGeneratedGraphBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.SeekBar ddimStepsSeekBar
            , androidx.recyclerview.widget.RecyclerView recyclerHint
            , androidx.recyclerview.widget.RecyclerView recyclerSize
            , androidx.recyclerview.widget.RecyclerView recyclerStyle
            , android.widget.SeekBar scaleSeekBar
            , android.widget.SeekBar strengthSeekBar
            , android.widget.EditText tvTitle
    ) {
        // The local field count sizes the superclass's observable tracking; the views are stored
        // as given and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ddimStepsSeekBar = ddimStepsSeekBar;
        this.recyclerHint = recyclerHint;
        this.recyclerSize = recyclerSize;
        this.recyclerStyle = recyclerStyle;
        this.scaleSeekBar = scaleSeekBar;
        this.strengthSeekBar = strengthSeekBar;
        this.tvTitle = tvTitle;
    }

    /**
     * Left abstract so the subclass can record the change and schedule a rebind; getPage returns
     * whatever was last set, or null before any call.
     */
    public abstract void setPage(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment Page);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphViewModel ViewModel);

    @Nullable
    public com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Protected so the subclass's setters can write them directly.
     */
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphFragment mPage;
    @Bindable
    protected com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph.AiTextGeneratedGraphViewModel mViewModel;
    @NonNull
    public final android.widget.SeekBar ddimStepsSeekBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerHint;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerSize;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerStyle;
    @NonNull
    public final android.widget.SeekBar scaleSeekBar;
    @NonNull
    public final android.widget.SeekBar strengthSeekBar;
    @NonNull
    public final android.widget.EditText tvTitle;

    /**
     * The three-argument form supplies the default binding component.
     */
    @NonNull
    public static FragmentAiTextGeneratedGraphBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentAiTextGeneratedGraphBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view already inflated from this layout; a view bound to another layout fails the cast.
     */
    @NonNull
    public static FragmentAiTextGeneratedGraphBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAiTextGeneratedGraphBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // A null parent with attachToRoot false leaves the result detached.
        return androidx.databinding.ViewDataBinding.<FragmentAiTextGeneratedGraphBinding>inflateInternal(inflater, com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAiTextGeneratedGraphBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentAiTextGeneratedGraphBinding>inflateInternal(inflater, com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph, null, false, component);
    }

    @Deprecated
    @NonNull
    public static FragmentAiTextGeneratedGraphBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Casts the generic result, so a mismatched view throws ClassCastException.
        return (FragmentAiTextGeneratedGraphBinding)bind(component, view, com.quaravia.aicameraxiuxiu.R.layout.fragment_ai_text_generated_graph);
    }
}
