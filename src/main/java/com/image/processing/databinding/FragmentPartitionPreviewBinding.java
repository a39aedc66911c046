/*
 * Binds the fragment_partition_preview layout to typed references: it exposes the banner and
 * save-button views and holds the page and view-model variables that the layout's expressions
 * read. The static inflate and bind methods are the entry points. Each overload without a
 * component forwards to one that takes DataBindingUtil's default component, and those overloads
 * reach ViewDataBinding with this layout's id. The setters are abstract and the getters return the
 * protected fields directly, so what a getter sees depends on the subclass setter.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.image.processing.module.image_segmentation.PartitionPreviewFragment;
import com.image.processing.module.image_segmentation.PartitionPreviewViewModel;
import com.to.aboomy.pager2banner.Banner;

public abstract class FragmentPartitionPreviewBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final TextView saveBtn;

  @Bindable
  protected PartitionPreviewFragment mPage;

  @Bindable
  protected PartitionPreviewViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding, and the two views are stored once
   * and are not reassigned.
   */
  public FragmentPartitionPreviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, TextView saveBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.saveBtn = saveBtn;
  }

  /**
   * The concrete subclass implements this and decides whether a new page triggers a rebind;
   * getPage only reads mPage.
   */
  public abstract void setPage(@Nullable PartitionPreviewFragment page);

  @Nullable
  public PartitionPreviewFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable PartitionPreviewViewModel viewModel);

  @Nullable
  public PartitionPreviewViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPartitionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root gives LayoutInflater no parent, so attachToRoot has nothing to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPartitionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the new view is detached until the caller
    // adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPartitionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root with false means no parent layout params are applied at inflation.
    return ViewDataBinding.<FragmentPartitionPreviewBinding>inflateInternal(inflater, R.layout.fragment_partition_preview, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPartitionPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPartitionPreviewBinding>inflateInternal(inflater, R.layout.fragment_partition_preview, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from fragment_partition_preview instead of inflating a new one.
   */
  public static FragmentPartitionPreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartitionPreviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the base binding type.
    return (FragmentPartitionPreviewBinding)bind(component, view, R.layout.fragment_partition_preview);
  }
}
