/*
 * Declares the typed handle to the fragment_edit_puzzle layout. It holds a container, two
 * RecyclerView menus, the DoubleSlideSeekBar and the PuzzleView that draws the collage. All five
 * views are fixed in the constructor. The page and view model are bindable variables whose setters
 * a generated subclass supplies, and instances come from inflate or bind with the default
 * component.
 */
package com.image.processing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.image.processing.R;
import com.image.processing.module.image_splicing.EditPuzzleFragment;
import com.image.processing.module.image_splicing.EditPuzzleViewModel;
import com.image.processing.view.DoubleSlideSeekBar;
import com.image.processing.view.PuzzleView;

/** Binding of the fragment_edit_puzzle layout: the collage, its height slider and layout menus. */
public abstract class FragmentEditPuzzleBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once, from the bindings array of the subclass.
   */
  @NonNull
  public final RelativeLayout editPuzzleCont;

  @NonNull
  public final RecyclerView recycleViewType01;

  @NonNull
  public final RecyclerView recycleViewType02;

  @NonNull
  public final DoubleSlideSeekBar seekBar;

  @NonNull
  public final PuzzleView puzzleView;

  /**
   * Read back through getPage and getViewModel; both remain null until the abstract setters store
   * them.
   */
  @Bindable
  protected EditPuzzleFragment mPage;

  @Bindable
  protected EditPuzzleViewModel mViewModel;

  /**
   * The five views must be passed in this parameter order. _localFieldCount is how many
   * observables the subclass may register.
   */
  public FragmentEditPuzzleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout editPuzzleCont, RecyclerView recycleViewType01, RecyclerView recycleViewType02,
      DoubleSlideSeekBar seekBar, PuzzleView puzzleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editPuzzleCont = editPuzzleCont;
    this.recycleViewType01 = recycleViewType01;
    this.recycleViewType02 = recycleViewType02;
    this.seekBar = seekBar;
    this.puzzleView = puzzleView;
  }

  public abstract void setPage(@Nullable EditPuzzleFragment page);

  @Nullable
  public EditPuzzleFragment getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable EditPuzzleViewModel viewModel);

  @Nullable
  public EditPuzzleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEditPuzzleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates fragment_edit_puzzle and creates its binding. Unless attachToRoot is true, the
    // caller attaches the root.
    return ViewDataBinding.<FragmentEditPuzzleBinding>inflateInternal(inflater, R.layout.fragment_edit_puzzle, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentEditPuzzleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  public static FragmentEditPuzzleBinding bind(@NonNull View view) {
    // The view is expected to be the root of a fragment_edit_puzzle layout.
    return (FragmentEditPuzzleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_edit_puzzle);
  }
}
