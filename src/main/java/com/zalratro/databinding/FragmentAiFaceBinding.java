/*
 * Declares the binding base for the face fragment layout: it holds the container found by id and
 * the bindable AiFaceFragment page, while FragmentAiFaceBindingImpl supplies setPage and the
 * binding work. Each static inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with this layout's id, and takes DataBindingUtil's default component when none is given.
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
 * Binding for R.layout.fragment_ai_face. The SDK widget's container, with the model filing note under it.
 */
public abstract class FragmentAiFaceBinding extends ViewDataBinding {
    /**
     * The name follows the view id fragment_container_ai_bot, which this layout uses too; the Impl
     * passes it from slot 2.
     */
    @NonNull
    public final android.widget.FrameLayout fragmentContainerAiBot;

    /**
     * Changed only through setPage; getPage returns null until the first call.
     */
    @Bindable
    protected com.zalratro.module.ai_bot.AiFaceFragment mPage;

    /**
     * _localFieldCount is the number of observed fields; the Impl passes 1 for the filing
     * LiveData.
     */
    protected FragmentAiFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            android.widget.FrameLayout fragmentContainerAiBot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainerAiBot = fragmentContainerAiBot;
    }

    public abstract void setPage(@Nullable com.zalratro.module.ai_bot.AiFaceFragment page);

    @Nullable
    public com.zalratro.module.ai_bot.AiFaceFragment getPage() {
        return mPage;
    }

    /**
     * attachToRoot true adds the inflated layout to root; false uses root only for layout
     * parameters.
     */
    @NonNull
    public static FragmentAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The untyped component is passed through; the overloads without it supply the default
     * component.
     */
    @NonNull
    @Deprecated
    public static FragmentAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentAiFaceBinding>inflateInternal(inflater, R.layout.fragment_ai_face, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentAiFaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAiFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the caller attaches the returned root view.
        return ViewDataBinding.<FragmentAiFaceBinding>inflateInternal(inflater, R.layout.fragment_ai_face, null, false, component);
    }

    public static FragmentAiFaceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAiFaceBinding bind(@NonNull View view, @Nullable Object component) {
        // The mapper builds this layout's binding or throws for a tag other than fragment_ai_face,
        // so the cast holds.
        return (FragmentAiFaceBinding) bind(component, view, R.layout.fragment_ai_face);
    }
}
