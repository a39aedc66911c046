/*
 * Holds the four views of dialog_image_processing_hint_layout: two TextViews and two QMUIButtons.
 * The layout has no bindable variables. Every static inflate and bind overload ends in
 * ViewDataBinding with that layout, adding the default component where none is given.
 * DialogImageProcessingHintLayoutBindingImpl does the view lookup and the single binding pass.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;

public abstract class DialogImageProcessingHintLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView content;
    @NonNull
    public final com.qmuiteam.qmui.layout.QMUIButton dialogCancel;
    @NonNull
    public final com.qmuiteam.qmui.layout.QMUIButton dialogNotarize;
    @NonNull
    public final TextView title;

    /**
     * Stores the views exactly as passed; the implementation supplies them in this argument order.
     */
    public DialogImageProcessingHintLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView content, com.qmuiteam.qmui.layout.QMUIButton dialogCancel, com.qmuiteam.qmui.layout.QMUIButton dialogNotarize, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.dialogCancel = dialogCancel;
        this.dialogNotarize = dialogNotarize;
        this.title = title;
    }

    @NonNull
    public static DialogImageProcessingHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogImageProcessingHintLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogImageProcessingHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogImageProcessingHintLayoutBinding>inflateInternal(inflater, R.layout.dialog_image_processing_hint_layout, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogImageProcessingHintLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogImageProcessingHintLayoutBinding>inflateInternal(inflater, R.layout.dialog_image_processing_hint_layout, root, attachToRoot, component);
    }

    public static DialogImageProcessingHintLayoutBinding bind(@NonNull View view) {
        // Wraps a view that is already the root of this dialog layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogImageProcessingHintLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogImageProcessingHintLayoutBinding)bind(component, view, R.layout.dialog_image_processing_hint_layout);
    }
}
