/*
 * Gives typed access to the fragment_crop_image layout: a rounded linear layout, a tools row and
 * two text views. It also holds two bindable variables, the page fragment and its view model.
 * Instances come from the inflate and bind overloads, which pass this layout's id to
 * ViewDataBinding. Callers then supply the variables through setPage and setViewModel.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.image.processing.module.text_recognition.CropImageFragment;
import com.image.processing.module.text_recognition.CropImageViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentCropImageBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundLinearLayout ll;

  @NonNull
  public final TextView templateTv;

  @NonNull
  public final LinearLayout tools;

  @NonNull
  public final TextView tvSelect;

  /**
   * Stays null until setPage is called, and mViewModel likewise until setViewModel is called. The
   * getters return the stored fields as they are.
   */
  @Bindable
  protected CropImageFragment mPage;

  @Bindable
  protected CropImageViewModel mViewModel;

  /**
   * Only stores the four views. _localFieldCount goes unchanged to the ViewDataBinding base.
   */
  public FragmentCropImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundLinearLayout ll, TextView templateTv, LinearLayout tools, TextView tvSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ll = ll;
    this.templateTv = templateTv;
    this.tools = tools;
    this.tvSelect = tvSelect;
  }

  public abstract void setPage(@Nullable CropImageFragment page);

  @Nullable
  public CropImageFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable CropImageViewModel viewModel);

  @Nullable
  public CropImageViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. The deprecated overloads take an
    // explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCropImageBinding>inflateInternal(inflater, R.layout.fragment_crop_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, without parent
    // layout params.
    return ViewDataBinding.<FragmentCropImageBinding>inflateInternal(inflater, R.layout.fragment_crop_image, null, false, component);
  }

  public static FragmentCropImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCropImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated fragment_crop_image layout for
    // ViewDataBinding.bind to return its binding.
    return (FragmentCropImageBinding)bind(component, view, R.layout.fragment_crop_image);
  }
}
