/*
 * Declares the typed handle to the fragment_decal_tab layout: a tab strip and the pager beneath
 * it. Both views are set once in the constructor, while the page and view model are bindable
 * variables that a generated subclass stores. Bindings are obtained through inflate or bind with
 * the default component.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.image.processing.R;
import com.image.processing.module.image_watermark.decal.DecalTabFragment;
import com.image.processing.module.image_watermark.decal.DecalTabViewModel;

/** Binding of the fragment_decal_tab layout: the decal category tabs and their pages. */
public abstract class FragmentDecalTabBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Reached through getPage and getViewModel; both stay null until their setters run.
   */
  @Bindable
  protected DecalTabFragment mPage;

  @Bindable
  protected DecalTabViewModel mViewModel;

  /**
   * The views arrive in the order the subclass reads them from its bindings array.
   */
  public FragmentDecalTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  public abstract void setPage(@Nullable DecalTabFragment page);

  @Nullable
  public DecalTabFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable DecalTabViewModel viewModel);

  @Nullable
  public DecalTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentDecalTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and its binding together; when attachToRoot is false, attaching the root
    // to a parent is left to the caller.
    return ViewDataBinding.<FragmentDecalTabBinding>inflateInternal(inflater, R.layout.fragment_decal_tab, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDecalTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static FragmentDecalTabBinding bind(@NonNull View view) {
    // The view is expected to be the root of a fragment_decal_tab layout.
    return (FragmentDecalTabBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_decal_tab);
  }
}
