/*
 * Declares the binding for item_photo_flow, with a PhotoAlbumItem model and a click listener as
 * bindable variables whose setters a concrete subclass supplies. Each static factory without a
 * component argument fetches DataBindingUtil's default component and forwards to its deprecated
 * overload, which passes R.layout.item_photo_flow to ViewDataBinding's inflate or bind and returns
 * the result typed as this binding.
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
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem;

public abstract class ItemPhotoFlowBinding extends ViewDataBinding {
  /**
   * Returned by getOnItemClickListener; what reads it beyond that is up to the subclass.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected PhotoAlbumItem mViewModel;

  public ItemPhotoFlowBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  /**
   * Abstract so the implementing class can mark the model as changed and schedule a rebind.
   */
  public abstract void setViewModel(@Nullable PhotoAlbumItem viewModel);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @Nullable
  public PhotoAlbumItem getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPhotoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root immediately; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ItemPhotoFlowBinding>inflateInternal(inflater, R.layout.item_photo_flow, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, any layout attributes on the root view that need a parent are not applied.
    return ViewDataBinding.<ItemPhotoFlowBinding>inflateInternal(inflater, R.layout.item_photo_flow, null, false, component);
  }

  public static ItemPhotoFlowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoFlowBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_photo_flow hierarchy for the cast result to match it.
    return (ItemPhotoFlowBinding)bind(component, view, R.layout.item_photo_flow);
  }
}
