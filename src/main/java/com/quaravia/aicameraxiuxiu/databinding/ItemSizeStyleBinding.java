/*
 * Declares the binding for the item_size_style layout, whose single bindable variable is a
 * SizeBean model set through the abstract setViewModel. The inflate and bind factories without a
 * component argument look up DataBindingUtil's default component and forward to overloads that
 * pass R.layout.item_size_style to ViewDataBinding's inflate or bind, returning the result typed
 * as this binding.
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
import com.quaravia.aicameraxiuxiu.data.bean.SizeBean;

public abstract class ItemSizeStyleBinding extends ViewDataBinding {
  @Bindable
  protected SizeBean mViewModel;

  public ItemSizeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable SizeBean viewModel);

  @Nullable
  public SizeBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemSizeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the row is also added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSizeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSizeStyleBinding>inflateInternal(inflater, R.layout.item_size_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSizeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSizeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout attributes that need one are not applied to the root view.
    return ViewDataBinding.<ItemSizeStyleBinding>inflateInternal(inflater, R.layout.item_size_style, null, false, component);
  }

  public static ItemSizeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSizeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's result; view must be the root of an item_size_style
    // hierarchy.
    return (ItemSizeStyleBinding)bind(component, view, R.layout.item_size_style);
  }
}
