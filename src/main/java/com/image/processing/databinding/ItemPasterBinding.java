/*
 * Typed holder for the item_paster layout. It exposes no view fields and keeps one bindable
 * ResourcesItemModel. The implementing subclass supplies setViewModel, which must store into
 * mViewModel for getViewModel to return it. The inflate and bind overloads all resolve to
 * ViewDataBinding.inflateInternal or the base bind with R.layout.item_paster, with
 * DataBindingUtil's default component when none is passed.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.image.processing.data.bean.decal_bean.ResourcesItemModel;

public abstract class ItemPasterBinding extends ViewDataBinding {
  @Bindable
  protected ResourcesItemModel mViewModel;

  /**
   * Takes no view arguments because the layout publishes no views by id; the subclass keeps its
   * own private references.
   */
  public ItemPasterBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can record the model and mark the binding dirty before
   * rebinding.
   */
  public abstract void setViewModel(@Nullable ResourcesItemModel viewModel);

  @Nullable
  public ResourcesItemModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPasterBinding>inflateInternal(inflater, R.layout.item_paster, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPasterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached from any parent, so the caller adds the root view to a hierarchy.
    return ViewDataBinding.<ItemPasterBinding>inflateInternal(inflater, R.layout.item_paster, null, false, component);
  }

  public static ItemPasterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPasterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for a view inflated from item_paster.
    return (ItemPasterBinding)bind(component, view, R.layout.item_paster);
  }
}
