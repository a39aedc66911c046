/*
 * Declares the typed view holder for the item_image_processing_history_time layout. It exposes the
 * inflated RecyclerView and QMUIRoundButton as final fields and keeps two bindable values: a click
 * listener and an ImageProcessingHistoryBean. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the base bind with the same layout id; the overloads differ
 * only in parent, attach flag and binding component. Subclasses supply the two setters, and they
 * must write the protected fields so the getters return what was set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.image.processing.R;
import com.image.processing.data.bean.ImageProcessingHistoryBean;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ItemImageProcessingHistoryTimeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUIRoundButton selectAll;

  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected ImageProcessingHistoryBean mViewModel;

  /**
   * Receives views that the subclass has already looked up; _localFieldCount tells the base class
   * how many observable slots to reserve for change tracking.
   */
  public ItemImageProcessingHistoryTimeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, QMUIRoundButton selectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
  }

  /**
   * Left abstract so the implementation can store the listener and also mark the binding dirty;
   * the getter below only reads the stored field.
   */
  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  public abstract void setViewModel(@Nullable ImageProcessingHistoryBean viewModel);

  @Nullable
  public ImageProcessingHistoryBean getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemImageProcessingHistoryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload, passing the process-wide default component from
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemImageProcessingHistoryTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemImageProcessingHistoryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemImageProcessingHistoryTimeBinding>inflateInternal(inflater, R.layout.item_image_processing_history_time, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemImageProcessingHistoryTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller has to add the returned
    // root view to a hierarchy itself.
    return ViewDataBinding.<ItemImageProcessingHistoryTimeBinding>inflateInternal(inflater, R.layout.item_image_processing_history_time, null, false, component);
  }

  public static ItemImageProcessingHistoryTimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemImageProcessingHistoryTimeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from item_image_processing_history_time,
    // because the layout id passed here selects the binding class.
    return (ItemImageProcessingHistoryTimeBinding)bind(component, view, R.layout.item_image_processing_history_time);
  }
}
