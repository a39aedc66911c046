/*
 * Binds the image_processing_history_fragment_list layout, exposing its frame container, recycler
 * view and swipe-refresh view, and holding the list page and list view model as bindable
 * variables. Callers get an instance from inflate, which inflates the layout, or from bind, which
 * wraps an existing view. Overloads without a component pass DataBindingUtil's default component
 * on to the ones that take it. The page and view-model setters are abstract, and the getters
 * return the protected fields those setters write, so their values depend on the subclass.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.image.processing.R;
import com.image.processing.module.image_processing_history.ImageProcessingHistoryListFragment;
import com.image.processing.module.image_processing_history.ImageProcessingHistoryListViewModel;

public abstract class ImageProcessingHistoryFragmentListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout appPageStateContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayoutView;

  @Bindable
  protected ImageProcessingHistoryListFragment mPage;

  @Bindable
  protected ImageProcessingHistoryListViewModel mViewModel;

  /**
   * The three view references are final and set once here; _localFieldCount passes through
   * unchanged to ViewDataBinding.
   */
  public ImageProcessingHistoryFragmentListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout appPageStateContainer, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayoutView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appPageStateContainer = appPageStateContainer;
    this.recyclerView = recyclerView;
    this.refreshLayoutView = refreshLayoutView;
  }

  /**
   * The subclass implements this; getPage returns mPage without any check, so it is null until a
   * setter stores a page.
   */
  public abstract void setPage(@Nullable ImageProcessingHistoryListFragment page);

  @Nullable
  public ImageProcessingHistoryListFragment getPage() {
    return mPage;
  }

  /**
   * The subclass implements this; getViewModel below simply reads mViewModel back.
   */
  public abstract void setViewModel(@Nullable ImageProcessingHistoryListViewModel viewModel);

  @Nullable
  public ImageProcessingHistoryListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ImageProcessingHistoryFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component so callers don't need one; a null root means attachToRoot has
    // no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageProcessingHistoryFragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToRoot false, so the caller must add the returned root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageProcessingHistoryFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The layout id fixes which XML this binding inflates; null root and false leave the view
    // unattached.
    return ViewDataBinding.<ImageProcessingHistoryFragmentListBinding>inflateInternal(inflater, R.layout.image_processing_history_fragment_list, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ImageProcessingHistoryFragmentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageProcessingHistoryFragmentListBinding>inflateInternal(inflater, R.layout.image_processing_history_fragment_list, root, attachToRoot, component);
  }

  /**
   * Use this when the view was inflated elsewhere from image_processing_history_fragment_list.
   */
  public static ImageProcessingHistoryFragmentListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageProcessingHistoryFragmentListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind returns the base type, so the cast narrows it to this binding.
    return (ImageProcessingHistoryFragmentListBinding)bind(component, view, R.layout.image_processing_history_fragment_list);
  }
}
