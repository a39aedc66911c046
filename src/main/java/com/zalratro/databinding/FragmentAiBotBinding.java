/*
 * Declares the binding base for the bot fragment layout: it holds the container view found by id
 * and the bindable page, while FragmentAiBotBindingImpl supplies setPage and the binding work.
 * Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with this
 * layout's id, and takes DataBindingUtil's default component when none is given.
 */
package com.zalratro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zalratro.R;
import textadapter.TextBindingAdapter;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding for R.layout.fragment_ai_bot. The SDK widget's container, with the model filing note under it.
 */
public abstract class FragmentAiBotBinding extends ViewDataBinding {
    /**
     * Filled from the view with id fragment_container_ai_bot, which the Impl passes in from slot 2
     * of its bindings array.
     */
    @NonNull
    public final android.widget.FrameLayout fragmentContainerAiBot;

    /**
     * Changed only through setPage; getPage returns it as is, which is null before the first call.
     */
    @Bindable
    protected com.zalratro.module.ai_bot.AiBotFragment mPage;

    /**
     * _localFieldCount is the number of observed fields the binding tracks; the Impl passes 1.
     */
    protected FragmentAiBotBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout fragmentContainerAiBot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainerAiBot = fragmentContainerAiBot;
    }

    public abstract void setPage(@Nullable com.zalratro.module.ai_bot.AiBotFragment page);

    @Nullable
    public com.zalratro.module.ai_bot.AiBotFragment getPage() {
        return mPage;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static FragmentAiBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed through untyped; the non-deprecated overloads supply the default
     * one.
     */
    @NonNull
    @Deprecated
    public static FragmentAiBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAiBotBinding>inflateInternal(inflater, R.layout.fragment_ai_bot, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiBotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller must attach the returned root view itself.
        return ViewDataBinding.<FragmentAiBotBinding>inflateInternal(inflater, R.layout.fragment_ai_bot, null, false, component);
    }

    public static FragmentAiBotBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiBotBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds because the mapper returns this layout's binding or throws when the
        // view's tag does not name fragment_ai_bot.
        return (FragmentAiBotBinding) bind(component, view, R.layout.fragment_ai_bot);
    }
}
