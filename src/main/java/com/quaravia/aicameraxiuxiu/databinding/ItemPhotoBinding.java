/*
 * Declares the binding for the item_photo layout, which holds a PhotoAlbumItem model and a click
 * listener as bindable variables that a concrete subclass sets. The static inflate and bind
 * factories resolve DataBindingUtil's default component and then defer to ViewDataBinding's
 * inflate or bind for R.layout.item_photo, returning the result typed as this binding.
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

public abstract class ItemPhotoBinding extends ViewDataBinding {
  /**
   * Exposed through getOnItemClickListener; this class itself only stores and returns it.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected PhotoAlbumItem mViewModel;

  public ItemPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  /**
   * Abstract, so the implementing class can record its own change state and schedule a rebind when
   * the model is replaced.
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
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and attachToRoot decides whether the row is also added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root view's layout attributes that need a parent are not
    // applied.
    return ViewDataBinding.<ItemPhotoBinding>inflateInternal(inflater, R.layout.item_photo, null, false, component);
  }

  public static ItemPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's general result; view must be the root of an item_photo
    // hierarchy.
    return (ItemPhotoBinding)bind(component, view, R.layout.item_photo);
  }
}
