/*
 * Declares the binding type for the partition screen layout. It exposes the image container, the
 * partition image, a rounded bottom tool bar and a stick container, and keeps the page fragment
 * and view model as bindable variables. Each factory resolves to the fragment_partition layout:
 * inflate creates new views, bind wraps existing ones, and the shorter overloads pass
 * DataBindingUtil's default component. A concrete subclass provides the setters.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.image.processing.module.image_segmentation.PartitionFragment;
import com.image.processing.module.image_segmentation.PartitionViewModel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class FragmentPartitionBinding extends ViewDataBinding {
  /**
   * The four view fields are final and assigned once in the constructor from the mapped layout
   * views.
   */
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imagePartition;

  /**
   * A rounded LinearLayout from the QMUI library that holds the bottom tools.
   */
  @NonNull
  public final QMUIRoundLinearLayout partitionBottomTools;

  @NonNull
  public final FrameLayout stickContainer;

  @Bindable
  protected PartitionFragment mPage;

  @Bindable
  protected PartitionViewModel mViewModel;

  public FragmentPartitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout imageLayout, ImageView imagePartition,
      QMUIRoundLinearLayout partitionBottomTools, FrameLayout stickContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLayout = imageLayout;
    this.imagePartition = imagePartition;
    this.partitionBottomTools = partitionBottomTools;
    this.stickContainer = stickContainer;
  }

  /**
   * Abstract so the concrete binding can store the page and schedule any rebind it needs.
   */
  public abstract void setPage(@Nullable PartitionFragment page);

  @Nullable
  public PartitionFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable PartitionViewModel viewModel);

  @Nullable
  public PartitionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component so globally registered adapters apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentPartitionBinding>inflateInternal(inflater, R.layout.fragment_partition, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPartitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPartitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<FragmentPartitionBinding>inflateInternal(inflater, R.layout.fragment_partition, null, false, component);
  }

  public static FragmentPartitionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPartitionBinding bind(@NonNull View view, @Nullable Object component) {
    // For a view already inflated from fragment_partition; the cast narrows the library's general
    // binding type.
    return (FragmentPartitionBinding)bind(component, view, R.layout.fragment_partition);
  }
}
