/*
 * Typed holder for the item_pic layout. It exposes the ImageView itemPic and keeps one bindable
 * PicBean, which the subclass writes through setViewModel and getViewModel reads back. All inflate
 * and bind overloads go through ViewDataBinding.inflateInternal or the base bind with
 * R.layout.item_pic; the shorter ones supply DataBindingUtil's default component.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.image.processing.data.bean.decal_bean.PicBean;

public abstract class ItemPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemPic;

  @Bindable
  protected PicBean mViewModel;

  /**
   * Takes the ImageView that the subclass found during view mapping and publishes it as itemPic.
   */
  public ItemPicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView itemPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemPic = itemPic;
  }

  /**
   * Abstract so the implementation can both store the model and mark the binding dirty for the
   * next executeBindings.
   */
  public abstract void setViewModel(@Nullable PicBean viewModel);

  @Nullable
  public PicBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPicBinding>inflateInternal(inflater, R.layout.item_pic, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, so the caller must place the root view
    // itself.
    return ViewDataBinding.<ItemPicBinding>inflateInternal(inflater, R.layout.item_pic, null, false, component);
  }

  public static ItemPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPicBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is correct only for a view that was inflated from item_pic.
    return (ItemPicBinding)bind(component, view, R.layout.item_pic);
  }
}
