/*
 * Declares the binding type for the image processing history details layout. It exposes a
 * ViewPager2 and keeps the page fragment and view model as bindable variables. The inflate
 * overloads build the view from fragment_image_processing_history_details, the bind overloads wrap
 * a view that already exists, and the shorter forms pass DataBindingUtil's default component. A
 * concrete subclass supplies the setters.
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
import androidx.viewpager2.widget.ViewPager2;

import com.image.processing.R;
import com.image.processing.module.image_processing_history.ImageProcessingHistoryDetailsFragment;
import com.image.processing.module.image_processing_history.ImageProcessingHistoryDetailsViewModel;

public abstract class FragmentImageProcessingHistoryDetailsBinding extends ViewDataBinding {
  /**
   * Filled once by the constructor from the mapped layout view and final afterwards; callers reach
   * the pager through this field.
   */
  @NonNull
  public final ViewPager2 viewPager2;

  @Bindable
  protected ImageProcessingHistoryDetailsFragment mPage;

  @Bindable
  protected ImageProcessingHistoryDetailsViewModel mViewModel;

  public FragmentImageProcessingHistoryDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 viewPager2) {
    // _localFieldCount is the number of observable fields the concrete binding registers with
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager2 = viewPager2;
  }

  /**
   * Abstract so the concrete binding controls storing the page and any rebind it triggers.
   */
  public abstract void setPage(@Nullable ImageProcessingHistoryDetailsFragment page);

  @Nullable
  public ImageProcessingHistoryDetailsFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ImageProcessingHistoryDetailsViewModel viewModel);

  @Nullable
  public ImageProcessingHistoryDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageProcessingHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so adapters registered globally apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageProcessingHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When attachToRoot is false, root is used only for layout params and the view is not added to
    // it.
    return ViewDataBinding.<FragmentImageProcessingHistoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_image_processing_history_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageProcessingHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageProcessingHistoryDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentImageProcessingHistoryDetailsBinding>inflateInternal(inflater, R.layout.fragment_image_processing_history_details, null, false, component);
  }

  public static FragmentImageProcessingHistoryDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageProcessingHistoryDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // For a view already inflated from this layout; the cast narrows the library's general binding
    // type.
    return (FragmentImageProcessingHistoryDetailsBinding)bind(component, view, R.layout.fragment_image_processing_history_details);
  }
}
