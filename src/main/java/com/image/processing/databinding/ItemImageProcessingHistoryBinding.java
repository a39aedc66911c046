/*
 * Binds the item_image_processing_history layout to an ImageProcessingHistoryTable row and an item
 * click listener, both held as bindable variables. It exposes no view fields; the subclass keeps
 * the views privately. Callers create it through inflate or bind, where overloads without a
 * component forward DataBindingUtil's default component to those that take one. The setters are
 * abstract, and the getters read back the protected fields.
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
import com.image.processing.data.bean.ImageProcessingHistoryTable;

public abstract class ItemImageProcessingHistoryBinding extends ViewDataBinding {
  @Bindable
  protected ImageProcessingHistoryTable mViewModel;

  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  /**
   * No view references are passed in; only the base ViewDataBinding arguments are forwarded.
   */
  public ItemImageProcessingHistoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass decides whether a new listener causes a rebind.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * The subclass implements this; getViewModel returns mViewModel as stored, which may be null.
   */
  public abstract void setViewModel(@Nullable ImageProcessingHistoryTable viewModel);

  @Nullable
  public ImageProcessingHistoryTable getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemImageProcessingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; a null root leaves attachToRoot with no parent to use.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageProcessingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageProcessingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate the row detached, which a list adapter typically needs before it
    // adds the view itself.
    return ViewDataBinding.<ItemImageProcessingHistoryBinding>inflateInternal(inflater, R.layout.item_image_processing_history, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageProcessingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageProcessingHistoryBinding>inflateInternal(inflater, R.layout.item_image_processing_history, root, attachToRoot, component);
  }

  /**
   * Wraps a row view already inflated from item_image_processing_history.
   */
  public static ItemImageProcessingHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageProcessingHistoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type that ViewDataBinding's bind returns.
    return (ItemImageProcessingHistoryBinding)bind(component, view, R.layout.item_image_processing_history);
  }
}
