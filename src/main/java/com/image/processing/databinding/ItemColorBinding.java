/*
 * Binds the item_color layout and exposes only its root QMUILinearLayout as llRoot, with no
 * bindable variables. Instances come from the inflate overloads, which inflate the layout, or from
 * the bind overloads, which wrap a view that already exists. The overloads without a component
 * forward DataBindingUtil's default component to the overloads that take one.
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

public abstract class ItemColorBinding extends ViewDataBinding {
  @NonNull
  public final QMUILinearLayout llRoot;

  /**
   * llRoot is final and assigned once; the other arguments pass unchanged to ViewDataBinding.
   */
  public ItemColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUILinearLayout llRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is filled in here so callers only pass the inflater and optional
    // parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and attachToRoot false: the returned root view is not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.item_color ties this binding to that one layout.
    return ViewDataBinding.<ItemColorBinding>inflateInternal(inflater, R.layout.item_color, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from item_color rather than inflating a new one.
   */
  public static ItemColorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemColorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows ViewDataBinding's base return type to ItemColorBinding.
    return (ItemColorBinding)bind(component, view, R.layout.item_color);
  }
}
