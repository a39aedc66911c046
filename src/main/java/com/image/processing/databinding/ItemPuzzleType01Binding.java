/*
 * Typed holder for the item_puzzle_type_01 layout. It exposes no view fields and keeps one
 * bindable PuzzleTypeBean. The subclass implements setViewModel, and it must write mViewModel so
 * that getViewModel returns the stored value. Each inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or the base bind with R.layout.item_puzzle_type_01, with
 * DataBindingUtil's default component when none is given.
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
import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean;

public abstract class ItemPuzzleType01Binding extends ViewDataBinding {
  @Bindable
  protected PuzzleTypeBean mViewModel;

  /**
   * Only the root and the local field count are passed; the layout publishes no views by id.
   */
  public ItemPuzzleType01Binding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the implementation can record the model and request a rebind.
   */
  public abstract void setViewModel(@Nullable PuzzleTypeBean viewModel);

  @Nullable
  public PuzzleTypeBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPuzzleType01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPuzzleType01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPuzzleType01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPuzzleType01Binding>inflateInternal(inflater, R.layout.item_puzzle_type_01, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPuzzleType01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, so the caller must add the returned view.
    return ViewDataBinding.<ItemPuzzleType01Binding>inflateInternal(inflater, R.layout.item_puzzle_type_01, null, false, component);
  }

  public static ItemPuzzleType01Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPuzzleType01Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from item_puzzle_type_01.
    return (ItemPuzzleType01Binding)bind(component, view, R.layout.item_puzzle_type_01);
  }
}
