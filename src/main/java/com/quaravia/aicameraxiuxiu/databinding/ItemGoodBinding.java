/*
 * Declares the binding for the item_good layout, which carries one GoodInfoWrap model as its only
 * bindable variable; a concrete subclass implements setViewModel. Each static factory without a
 * component argument looks up DataBindingUtil's default component and forwards to its deprecated
 * overload, which hands R.layout.item_good to ViewDataBinding's own inflate or bind logic.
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

import com.welsalia.common.data.bean.GoodInfoWrap;
import com.quaravia.aicameraxiuxiu.R;

public abstract class ItemGoodBinding extends ViewDataBinding {
  @Bindable
  protected GoodInfoWrap mViewModel;

  public ItemGoodBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount sizes the base class's table of observable registrations that the subclass
    // may use.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

  @Nullable
  public GoodInfoWrap getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passing root with attachToRoot false gives the row its parent's layout parameters without
    // adding it to the parent, as list adapters need.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemGoodBinding>inflateInternal(inflater, R.layout.item_good, root, attachToRoot, component);
  }

  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemGoodBinding>inflateInternal(inflater, R.layout.item_good, null, false, component);
  }

  public static ItemGoodBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGoodBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result; view must be the root of an item_good
    // hierarchy.
    return (ItemGoodBinding)bind(component, view, R.layout.item_good);
  }
}
