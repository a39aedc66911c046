/*
 * Holds the dialog_show_color_panel layout's two ImageViews, a LinearLayout and a RecyclerView,
 * with no bindable variables. Every static inflate and bind overload reaches ViewDataBinding with
 * that layout, adding the default component where none is given. DialogShowColorPanelBindingImpl
 * locates the views and passes them to the constructor.
 */
package com.image.processing.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DialogShowColorPanelBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView btnCancel;
    @NonNull
    public final android.widget.ImageView btnSubmit;
    @NonNull
    public final android.widget.LinearLayout llColorList;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * Stores the four views as passed; the implementation supplies slots 1 to 4 in this order.
     */
    public DialogShowColorPanelBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount, android.widget.ImageView btnCancel, android.widget.ImageView btnSubmit, android.widget.LinearLayout llColorList, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCancel = btnCancel;
        this.btnSubmit = btnSubmit;
        this.llColorList = llColorList;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static DialogShowColorPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Keeps root and attachToRoot as given and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogShowColorPanelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogShowColorPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogShowColorPanelBinding>inflateInternal(inflater, com.image.processing.R.layout.dialog_show_color_panel, null, false, component);
    }

    @Deprecated
    @NonNull
    public static DialogShowColorPanelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        return androidx.databinding.ViewDataBinding.<DialogShowColorPanelBinding>inflateInternal(inflater, com.image.processing.R.layout.dialog_show_color_panel, root, attachToRoot, component);
    }

    public static DialogShowColorPanelBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already the root of this dialog layout.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogShowColorPanelBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        return (DialogShowColorPanelBinding)bind(component, view, com.image.processing.R.layout.dialog_show_color_panel);
    }
}
