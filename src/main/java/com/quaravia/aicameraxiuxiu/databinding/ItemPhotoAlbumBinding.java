/*
 * Declares the binding for item_photo_album, which exposes its RecyclerView and its selectAll
 * round button as fields and carries two bindable variables: a PhotoAlbum model and a click
 * listener. A concrete subclass receives the two views from its view lookup and implements both
 * setters. The static inflate and bind factories resolve DataBindingUtil's default component and
 * defer to ViewDataBinding's inflate or bind for R.layout.item_photo_album, returning the result
 * typed as this binding.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quaravia.aicameraxiuxiu.R;
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbum;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public abstract class ItemPhotoAlbumBinding extends ViewDataBinding {
  /**
   * Read back by getOnItemClickListener; the subclass decides which view the listener is attached
   * to.
   */
  @Bindable
  protected View.OnClickListener mOnItemClickListener;

  @Bindable
  protected PhotoAlbum mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final QMUIRoundButton selectAll;

  /**
   * Subclasses pass in the two views they located; this constructor only stores them.
   */
  public ItemPhotoAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, QMUIRoundButton selectAll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.selectAll = selectAll;
  }

  public abstract void setOnItemClickListener(@Nullable View.OnClickListener onItemClickListener);

  public abstract void setViewModel(@Nullable PhotoAlbum viewModel);

  @Nullable
  public View.OnClickListener getOnItemClickListener() {
    return mOnItemClickListener;
  }

  @Nullable
  public PhotoAlbum getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated row is added to root at once; list adapters normally
    // pass false and let the list attach it.
    return ViewDataBinding.<ItemPhotoAlbumBinding>inflateInternal(inflater, R.layout.item_photo_album, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so layout attributes that need a parent are not applied to the root
    // view.
    return ViewDataBinding.<ItemPhotoAlbumBinding>inflateInternal(inflater, R.layout.item_photo_album, null, false, component);
  }

  public static ItemPhotoAlbumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoAlbumBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an item_photo_album hierarchy for the returned binding to match it.
    return (ItemPhotoAlbumBinding)bind(component, view, R.layout.item_photo_album);
  }
}
