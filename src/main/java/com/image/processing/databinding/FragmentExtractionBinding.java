/*
 * Declares the typed handle to the fragment_extraction layout: a CameraView preview, the
 * extractionTools row and the toolsBottom frame. These views are fixed once in the constructor.
 * The page and view model are bindable variables left to a generated subclass to set, and inflate
 * or bind produce instances through the default binding component.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;
import com.image.processing.module.text_recognition.ExtractionFragment;
import com.image.processing.module.text_recognition.ExtractionViewModel;
import com.otaliastudios.cameraview.CameraView;

/** Binding of the fragment_extraction layout: the camera preview and its tool bars. */
public abstract class FragmentExtractionBinding extends ViewDataBinding {
  /**
   * Final view references, filled from the bindings array the subclass builds.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final LinearLayout extractionTools;

  @NonNull
  public final FrameLayout toolsBottom;

  /**
   * Both variables stay null until setPage or setViewModel runs; the getters below return them as
   * stored.
   */
  @Bindable
  protected ExtractionFragment mPage;

  @Bindable
  protected ExtractionViewModel mViewModel;

  /**
   * The views must come in this order: camera, extractionTools, toolsBottom.
   */
  public FragmentExtractionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView camera, LinearLayout extractionTools, FrameLayout toolsBottom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.camera = camera;
    this.extractionTools = extractionTools;
    this.toolsBottom = toolsBottom;
  }

  public abstract void setPage(@Nullable ExtractionFragment page);

  @Nullable
  public ExtractionFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable ExtractionViewModel viewModel);

  @Nullable
  public ExtractionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentExtractionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and binds it together. When attachToRoot is false, the caller must add
    // the root to a parent.
    return ViewDataBinding.<FragmentExtractionBinding>inflateInternal(inflater, R.layout.fragment_extraction, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentExtractionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentExtractionBinding bind(@NonNull View view) {
    // The view is expected to be the root of a fragment_extraction layout.
    return (FragmentExtractionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_extraction);
  }
}
