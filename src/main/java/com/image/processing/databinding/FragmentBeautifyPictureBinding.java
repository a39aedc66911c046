/*
 * Gives typed access to the fragment_beautify_picture layout: a drawing board, a sticker view with
 * its container, an image view and its layouts. The line-panel dialog is nested as a
 * DialogShowLinePanelBinding, so its buttons and seek bar are reached through dialogShowLinePanel.
 * Two bindable variables, the page fragment and its view model, are held here and set through
 * abstract setters. The static inflate and bind methods delegate to ViewDataBinding with this
 * layout's id.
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

import com.welsalia.sticker.StickerView;
import com.image.processing.R;
import com.image.processing.module.image_watermark.BeautifyPictureFragment;
import com.image.processing.module.image_watermark.BeautifyPictureViewModel;
import com.image.processing.util.draw.DrawBoardView;

public abstract class FragmentBeautifyPictureBinding extends ViewDataBinding {
  /**
   * A child binding rather than a view, so access goes through one more level, for example
   * dialogShowLinePanel.sbSize.
   */
  @NonNull
  public final DialogShowLinePanelBinding dialogShowLinePanel;

  @NonNull
  public final DrawBoardView drawBoardView;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final ConstraintLayout imageLayout;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final FrameLayout stickContainer;

  @NonNull
  public final StickerView stickView;

  /**
   * Both variables stay null until setPage and setViewModel are called. The getters return the
   * stored fields unchanged.
   */
  @Bindable
  protected BeautifyPictureFragment mPage;

  @Bindable
  protected BeautifyPictureViewModel mViewModel;

  /**
   * Only stores the views and the nested binding. _localFieldCount is passed straight to the
   * ViewDataBinding base.
   */
  public FragmentBeautifyPictureBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DialogShowLinePanelBinding dialogShowLinePanel,
      DrawBoardView drawBoardView, FrameLayout flView, ConstraintLayout imageLayout,
      ImageView imageView2, FrameLayout stickContainer, StickerView stickView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogShowLinePanel = dialogShowLinePanel;
    this.drawBoardView = drawBoardView;
    this.flView = flView;
    this.imageLayout = imageLayout;
    this.imageView2 = imageView2;
    this.stickContainer = stickContainer;
    this.stickView = stickView;
  }

  public abstract void setPage(@Nullable BeautifyPictureFragment page);

  @Nullable
  public BeautifyPictureFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable BeautifyPictureViewModel viewModel);

  @Nullable
  public BeautifyPictureViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentBeautifyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil. The deprecated overload below
    // accepts an explicit component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBeautifyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentBeautifyPictureBinding>inflateInternal(inflater, R.layout.fragment_beautify_picture, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBeautifyPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBeautifyPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the fragment must place the returned root
    // itself.
    return ViewDataBinding.<FragmentBeautifyPictureBinding>inflateInternal(inflater, R.layout.fragment_beautify_picture, null, false, component);
  }

  public static FragmentBeautifyPictureBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBeautifyPictureBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an inflated fragment_beautify_picture layout, since
    // ViewDataBinding.bind ties it to that layout's binding.
    return (FragmentBeautifyPictureBinding)bind(component, view, R.layout.fragment_beautify_picture);
  }
}
