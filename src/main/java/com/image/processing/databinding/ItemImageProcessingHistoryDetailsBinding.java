/*
 * Binds the item_image_processing_history_details layout to an ImageProcessingHistoryTable row and
 * an item click listener, both held as bindable variables. No view fields are exposed; the
 * subclass keeps its views privately. Instances come from the inflate overloads or from bind on an
 * existing view, and overloads without a component pass DataBindingUtil's default component on to
 * those that take one. Setters are abstract; the getters return the protected fields unchanged.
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

public abstract class ItemImageProcessingHistoryDetailsBinding extends ViewDataBinding {
  @Bindable
  protected ImageProcessingHistoryTable mViewModel;

  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  /**
   * Only the base arguments are forwarded; this binding receives no view references.
   */
  public ItemImageProcessingHistoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * The subclass implements this and decides whether storing a listener triggers any rebind.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  /**
   * Abstract; getViewModel returns whatever mViewModel currently holds, possibly null.
   */
  public abstract void setViewModel(@Nullable ImageProcessingHistoryTable viewModel);

  @Nullable
  public ImageProcessingHistoryTable getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemImageProcessingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; with a null root, attachToRoot has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageProcessingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemImageProcessingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false inflate the view detached so the caller decides where it goes.
    return ViewDataBinding.<ItemImageProcessingHistoryDetailsBinding>inflateInternal(inflater, R.layout.item_image_processing_history_details, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemImageProcessingHistoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageProcessingHistoryDetailsBinding>inflateInternal(inflater, R.layout.item_image_processing_history_details, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from item_image_processing_history_details.
   */
  public static ItemImageProcessingHistoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageProcessingHistoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base binding type returned by ViewDataBinding's bind.
    return (ItemImageProcessingHistoryDetailsBinding)bind(component, view, R.layout.item_image_processing_history_details);
  }
}
