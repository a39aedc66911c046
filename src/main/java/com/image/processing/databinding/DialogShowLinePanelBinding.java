/*
 * Holds typed references to the views of the dialog_show_line_panel layout and one bindable
 * variable: an observable holder of the selected ColorSelectionItem. The views are four image
 * buttons, a color-pane image, a color-selection row, a horizontal list and a size seek bar. Every
 * static inflate and bind method ends in ViewDataBinding, which builds or attaches the view tree
 * for that layout and returns an instance of this abstract type. Callers then supply the variable
 * through setSelectDrawPaint and read it back with getSelectDrawPaint.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import drawing.ColorSelectionItem;

import com.image.processing.R;
import com.qmuiteam.qmui.layout.QMUILinearLayout;

public abstract class DialogShowLinePanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnRubber;

  @NonNull
  public final ImageView btnSepan;

  @NonNull
  public final ImageView btnSubmit;

  @NonNull
  public final ImageView ivColorPane;

  @NonNull
  public final QMUILinearLayout llSelectColor;

  @NonNull
  public final RecyclerView mListHorizontal;

  @NonNull
  public final AppCompatSeekBar sbSize;

  @Bindable
  protected ObservableField<ColorSelectionItem> mSelectDrawPaint;

  /**
   * Only stores the views it is handed, which the caller has already located. _localFieldCount
   * tells the ViewDataBinding base how many observable fields it must track.
   */
  public DialogShowLinePanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnCancel, ImageView btnRubber, ImageView btnSepan, ImageView btnSubmit,
      ImageView ivColorPane, QMUILinearLayout llSelectColor, RecyclerView mListHorizontal,
      AppCompatSeekBar sbSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnRubber = btnRubber;
    this.btnSepan = btnSepan;
    this.btnSubmit = btnSubmit;
    this.ivColorPane = ivColorPane;
    this.llSelectColor = llSelectColor;
    this.mListHorizontal = mListHorizontal;
    this.sbSize = sbSize;
  }

  /**
   * Abstract, so the concrete binding decides how a new holder is stored and rebound.
   * getSelectDrawPaint returns whatever was last stored, and null until a holder is set.
   */
  public abstract void setSelectDrawPaint(
      @Nullable ObservableField<ColorSelectionItem> selectDrawPaint);

  @Nullable
  public ObservableField<ColorSelectionItem> getSelectDrawPaint() {
    return mSelectDrawPaint;
  }

  @NonNull
  public static DialogShowLinePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent registered through DataBindingUtil, which is null when
    // none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowLinePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogShowLinePanelBinding>inflateInternal(inflater, R.layout.dialog_show_line_panel, root, attachToRoot, component);
  }

  @NonNull
  public static DialogShowLinePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogShowLinePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The returned root therefore gets no layout
    // params from a parent, and the caller must add it to a container.
    return ViewDataBinding.<DialogShowLinePanelBinding>inflateInternal(inflater, R.layout.dialog_show_line_panel, null, false, component);
  }

  public static DialogShowLinePanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogShowLinePanelBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind ties an already inflated view to the dialog_show_line_panel
    // binding, so the view passed in must be the root of that layout.
    return (DialogShowLinePanelBinding)bind(component, view, R.layout.dialog_show_line_panel);
  }
}
