/*
 * Declares the binding type for the image compression layout. It exposes the layout's container,
 * image view and stick container as fields, and keeps the page fragment and view model as bindable
 * variables. Every inflate and bind factory resolves to the fragment_image_compression layout; the
 * shorter overloads pass DataBindingUtil's default component. The setters are left to a concrete
 * subclass.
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
import com.image.processing.module.image_compression.ImageCompressionFragment;
import com.image.processing.module.image_compression.ImageCompressionViewModel;

public abstract class FragmentImageCompressionBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout stickContainer;

  @Bindable
  protected ImageCompressionFragment mPage;

  @Bindable
  protected ImageCompressionViewModel mViewModel;

  public FragmentImageCompressionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout imageLayout, ImageView imageView2,
      FrameLayout stickContainer) {
    // _localFieldCount tells ViewDataBinding how many observable fields the concrete binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLayout = imageLayout;
    this.imageView2 = imageView2;
    this.stickContainer = stickContainer;
  }

  /**
   * Left abstract; the concrete subclass stores the value and decides what to rebind.
   */
  public abstract void setPage(@Nullable ImageCompressionFragment page);

  @Nullable
  public ImageCompressionFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ImageCompressionViewModel viewModel);

  @Nullable
  public ImageCompressionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImageCompressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so binding adapters registered through it apply to the new
    // views.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageCompressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the view is not added to it.
    return ViewDataBinding.<FragmentImageCompressionBinding>inflateInternal(inflater, R.layout.fragment_image_compression, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageCompressionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentImageCompressionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the inflated root gets no layout params from a container.
    return ViewDataBinding.<FragmentImageCompressionBinding>inflateInternal(inflater, R.layout.fragment_image_compression, null, false, component);
  }

  public static FragmentImageCompressionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentImageCompressionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from fragment_image_compression; the cast narrows the general
    // result to this type.
    return (FragmentImageCompressionBinding)bind(component, view, R.layout.fragment_image_compression);
  }
}
