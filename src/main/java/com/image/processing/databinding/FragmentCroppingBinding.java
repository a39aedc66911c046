/*
 * Declares the typed handle to the fragment_cropping layout. The crop view and its bottom tool bar
 * are fixed once in the constructor. The page and view model are bindable variables whose setters
 * a generated subclass must supply. Instances come from inflate or bind, both of which use the
 * default binding component.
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

import com.image.processing.R;
import com.image.processing.module.image_segmentation.CroppingFragment;
import com.image.processing.module.image_segmentation.CroppingViewModel;
import com.image.processing.util.cropping.CropImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/** Binding of the fragment_cropping layout: the crop view, its tool bar, page and view model. */
public abstract class FragmentCroppingBinding extends ViewDataBinding {
  /**
   * These view fields are final and are filled from the bindings array that the subclass passes
   * in.
   */
  @NonNull
  public final CropImageView cropimage;

  @NonNull
  public final QMUIRoundLinearLayout croppingBottomTools;

  /**
   * The getters below read these variables, and they stay null until setPage or setViewModel is
   * called.
   */
  @Bindable
  protected CroppingFragment mPage;

  @Bindable
  protected CroppingViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observables the subclass may register for
   * change callbacks.
   */
  public FragmentCroppingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CropImageView cropimage, QMUIRoundLinearLayout croppingBottomTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cropimage = cropimage;
    this.croppingBottomTools = croppingBottomTools;
  }

  public abstract void setPage(@Nullable CroppingFragment page);

  @Nullable
  public CroppingFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable CroppingViewModel viewModel);

  @Nullable
  public CroppingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentCroppingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_cropping and builds its binding in one step. With attachToRoot false, the
    // caller must add the returned root view to a parent itself.
    return ViewDataBinding.<FragmentCroppingBinding>inflateInternal(inflater, R.layout.fragment_cropping, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCroppingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentCroppingBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated fragment_cropping layout.
    return (FragmentCroppingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_cropping);
  }
}
