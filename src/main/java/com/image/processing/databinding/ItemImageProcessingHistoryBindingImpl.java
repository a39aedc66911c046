/*
 * Keeps the three views of an item_image_processing_history row in step with an
 * ImageProcessingHistoryTable. The image view loads the row's file path, and the icon view shows a
 * named image chosen by the select flag and is made visible by the selectShow flag. setViewModel,
 * the observable callbacks via onFieldChange, and invalidateAll each record changes as bits in
 * mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Both ObservableBoolean fields
 * are re-registered on slots 0 and 1 each time they are read, so a later flip of either flag marks
 * the row dirty without a new setViewModel call.
 */
package com.image.processing.databinding;

import binding.adapter.ViewBindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemImageProcessingHistoryBindingImpl extends ItemImageProcessingHistoryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.qmuiteam.qmui.widget.QMUIRadiusImageView imageView;
    @NonNull
    private final android.widget.ImageView iconView;

    public ItemImageProcessingHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and returns an array of 3 views, which the private constructor
        // unpacks by index: 0 root, 1 image, 2 icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemImageProcessingHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local fields matches the two observable slots used in executeBindings: 0 for
        // selectShow and 1 for select.
        super(bindingComponent, root, 2
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared after mapping, and setRootTag then associates the root view
        // with this binding.
        this.rootLayout.setTag(null);
        this.imageView = (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[1];
        this.imageView.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        setRootTag(root);
        // Schedules the first bind so the views are filled even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is contained in every mask executeBindings tests (0x1b, 0x19, 0x18, 0x1a),
                // so it forces all three view updates; plain assignment drops earlier bits because
                // this update covers them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelSelectShow(androidx.databinding.ObservableBoolean ViewModelSelectShow, int fieldId) {
            // Only a BR._all notification counts as a change here; any other field id returns
            // false and leaves the flags untouched.
            if (fieldId == com.image.processing.BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            return false;
        }
    private boolean onChangeViewModelSelect(androidx.databinding.ObservableBoolean ViewModelSelect, int fieldId) {
            if (fieldId == com.image.processing.BR._all) {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            return false;
        }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for selectShow, 1 for select;
        // any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectShow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSelect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }



    @Override
    public void setViewModel(@Nullable com.image.processing.data.bean.ImageProcessingHistoryTable Variable) {
        // Example: a new row ORs in 0x8, and since every mask in executeBindings contains 0x8, the
        // next pass redoes the image, icon name and visibility.
        this.mViewModel = Variable;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // 27 is the same id that setVariable routes to this method.
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener Variable) {
        // Only stored, with no dirty bit or rebind, and executeBindings does not read it, so a
        // listener change leaves the views as they are.
        this.mOnItemClickListener = Variable;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 27 or 18, so a caller can tell the variable was not
        // taken.
        if (27 == variableId) {
            setViewModel((com.image.processing.data.bean.ImageProcessingHistoryTable) variable);
        }
        else if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying then zeroing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelSelect = null;
        com.image.processing.data.bean.ImageProcessingHistoryTable viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelSelectShow = null;
        java.lang.String viewModelFilePath = null;
        java.lang.String viewModelSelectItemPhotoISelectItemPhotoN = null;
        boolean viewModelSelectGet = false;
        boolean viewModelSelectShowGet = false;

        // 0x1b is the union of the three masks below, so no reads happen when none of their bits
        // is set.
        if ((dirtyFlags & 0x1bL) != 0) {

            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectShow
                    viewModelSelectShow = viewModel.getSelectShow();
                }
                // Registering even a null value unregisters the previous row's flag, so a recycled
                // row stops reacting to its old item.
                updateRegistration(0, viewModelSelectShow);


                if (viewModelSelectShow != null) {
                    // read viewModel.selectShow.get()
                    viewModelSelectShowGet = viewModelSelectShow.get();
                }
            }

            // 0x18 holds only the row and full-invalidate bits: filePath is a plain getter with no
            // observable slot.
            if ((dirtyFlags & 0x18L) != 0) {
                // read viewModel.filePath
                viewModelFilePath = (viewModel != null) ? viewModel.getFilePath() : null;
            }

            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.select
                        viewModelSelect = viewModel.getSelect();
                    }
                    // Slot 1 is re-registered on every read, so a swap to a different
                    // ObservableBoolean instance is tracked as well.
                    updateRegistration(1, viewModelSelect);


                    if (viewModelSelect != null) {
                        // read viewModel.select.get()
                        viewModelSelectGet = viewModelSelect.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSelectGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read viewModel.select.get() ? "item_photo_s" : "item_photo_n"
                viewModelSelectItemPhotoISelectItemPhotoN = ((viewModelSelectGet) ? ("item_photo_s") : ("item_photo_n"));
            }
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapters.loadImage(this.imageView, viewModelFilePath);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // Runs whenever the row, the select flag or a full invalidate changed, passing the
            // name chosen above.
            ViewBindingAdapters.setImageByName(this.iconView, viewModelSelectItemPhotoISelectItemPhotoN);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null row or null selectShow leaves viewModelSelectShowGet false, which is what
            // setVisible receives.
            ViewBindingAdapters.setVisible(this.iconView, viewModelSelectShowGet);
        }
    }
    // dirty flag: 0x1 viewModel.selectShow, 0x2 viewModel.select, 0x8 viewModel
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
