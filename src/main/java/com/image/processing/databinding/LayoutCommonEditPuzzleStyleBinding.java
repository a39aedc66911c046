/*
 * Inflates layout_common_edit_puzzle_style, or wraps a view already inflated from it, and returns
 * its binding, always with DataBindingUtil's default component.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.image.processing.R;

/** Binding of the layout_common_edit_puzzle_style layout; it has no variables. */
public abstract class LayoutCommonEditPuzzleStyleBinding extends ViewDataBinding {

  public LayoutCommonEditPuzzleStyleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCommonEditPuzzleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true also adds the new view to root; false leaves that to the caller.
    return ViewDataBinding.<LayoutCommonEditPuzzleStyleBinding>inflateInternal(inflater, R.layout.layout_common_edit_puzzle_style, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutCommonEditPuzzleStyleBinding bind(@NonNull View view) {
    // A view from another layout does not yield this binding type.
    return (LayoutCommonEditPuzzleStyleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_common_edit_puzzle_style);
  }
}
