/*
 * Binds the empty_list_layout layout, exposing its single FrameLayout as isEmpty and declaring no
 * bindable variables. The inflate and bind overloads follow the same pattern as the other bindings
 * and delegate to ViewDataBinding with this layout's id.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;

public abstract class EmptyListLayoutBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout isEmpty;

  /**
   * Stores the one view it receives and does no other setup.
   */
  public EmptyListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout isEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isEmpty = isEmpty;
  }

  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EmptyListLayoutBinding>inflateInternal(inflater, R.layout.empty_list_layout, root, attachToRoot, component);
  }

  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the layout is returned detached, and its layout params must come from
    // the container it is later added to.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EmptyListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EmptyListLayoutBinding>inflateInternal(inflater, R.layout.empty_list_layout, null, false, component);
  }

  public static EmptyListLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmptyListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must already be the root of an inflated empty_list_layout.
    return (EmptyListLayoutBinding)bind(component, view, R.layout.empty_list_layout);
  }
}
