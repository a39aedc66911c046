/*
 * Declares the binding type for the image processing history tab layout. It exposes a TabLayout
 * and a ViewPager and keeps the page fragment and view model as bindable variables. The inflate
 * overloads inflate fragment_image_processing_history_tab, the bind overloads attach to an
 * existing view of that layout, and the shorter forms delegate with DataBindingUtil's default
 * component. A concrete subclass implements the setters.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.image.processing.R;
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabFragment;
import com.image.processing.module.image_processing_history.ImageProcessingHistoryTabViewModel;

public abstract class FragmentImageProcessingHistoryTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabTopLayout;

  @NonNull
  public final ViewPager viewPager;

  @Bindable
  protected ImageProcessingHistoryTabFragment mPage;

  @Bindable
  protected ImageProcessingHistoryTabViewModel mViewModel;

  public FragmentImageProcessingHistoryTabBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TabLayout tabTopLayout, ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabTopLayout = tabTopLayout;
    this.viewPager = viewPager;
  }

  /**
   * The concrete subclass stores the page and decides whether a rebind follows.
   */
  public abstract void setPage(@Nullable ImageProcessingHistoryTabFragment page);

  @Nullable
  public ImageProcessingHistoryTabFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ImageProcessingHistoryTabViewModel viewModel);

  @Nullable
  public ImageProcessingHistoryTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageProcessingHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, so globally registered binding adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageProcessingHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout params and the view is not added to it.
    return ViewDataBinding.<FragmentImageProcessingHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_image_processing_history_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageProcessingHistoryTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageProcessingHistoryTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentImageProcessingHistoryTabBinding>inflateInternal(inflater, R.layout.fragment_image_processing_history_tab, null, false, component);
  }

  public static FragmentImageProcessingHistoryTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageProcessingHistoryTabBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view that was already inflated from this layout; the cast narrows the general
    // binding the library returns.
    return (FragmentImageProcessingHistoryTabBinding)bind(component, view, R.layout.fragment_image_processing_history_tab);
  }
}
