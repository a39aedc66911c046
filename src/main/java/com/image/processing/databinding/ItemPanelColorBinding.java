/*
 * Typed holder for the item_panel_color layout. It exposes the QMUILinearLayout as llRoot and
 * declares no bindable variables. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind with R.layout.item_panel_color; the shorter
 * forms fill in DataBindingUtil's default component.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class ItemPanelColorBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout llRoot;

  /**
   * Stores the layout view that the subclass found; _localFieldCount passes straight to the base
   * class.
   */
  public ItemPanelColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
  }

  @NonNull
  public static ItemPanelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPanelColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPanelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPanelColorBinding>inflateInternal(inflater, R.layout.item_panel_color, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPanelColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must attach the returned root
    // itself.
    return ViewDataBinding.<ItemPanelColorBinding>inflateInternal(inflater, R.layout.item_panel_color, null, false, component);
  }

  public static ItemPanelColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPanelColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having come from item_panel_color, because that layout id
    // chooses which binding is created.
    return (ItemPanelColorBinding)bind(component, view, R.layout.item_panel_color);
  }
}
