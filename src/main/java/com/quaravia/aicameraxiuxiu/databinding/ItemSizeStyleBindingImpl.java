/*
 * Binds a SizeBean to a two-view item: a LinearLayout root whose background drawable follows the
 * bean's observable isSelect flag, and an ImageView filled from the bean's icon name. Setters and
 * the observable callback only set bits in mDirtyFlags and request a rebind; executeBindings later
 * copies and clears those bits under the lock and updates only the views whose bits were set. Bit
 * 0x1 marks an isSelect change, 0x2 a new bean and 0x4 a full invalidation.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import binding.adapter.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSizeStyleBindingImpl extends ItemSizeStyleBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemSizeStyleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the 2 views of the root into the array the private constructor
        // reads, with index 0 the LinearLayout and index 1 the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemSizeStyleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, used as local field 0 for the bean's isSelect
        // ObservableBoolean.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills both the background and the
        // icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls under both the 0x7 and 0x6 masks in executeBindings, so a full
                // invalidation refreshes the background and the icon.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 27 is accepted; any other id returns false so the caller learns this binding has
        // no such variable.
        if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.SizeBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.SizeBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 also falls under both masks, so a new bean rereads isSelect and the icon name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSelect observable registered in executeBindings; any
                // other slot reports no change.
                return onChangeViewModelIsSelect((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelect(androidx.databinding.ObservableBoolean ViewModelIsSelect, int fieldId) {
        // ObservableBoolean.set notifies with field id 0, so a value change takes this branch.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is inside 0x7 but not 0x6, so toggling selection redraws only the
                    // background and leaves the icon untouched.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelIconName = null;
        boolean ViewModelIsSelectGet = false;
        android.graphics.drawable.Drawable androidxAppCompatResourcesGetDrawableMboundView0ContextViewModelIsSelectGetInt2131230990Int2131230991 = null;
        com.quaravia.aicameraxiuxiu.data.bean.SizeBean viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelIsSelect = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isSelect
                    viewModelIsSelect = viewModel.isSelect();
                }
                // Registering on every pass moves the listener to the current bean's observable,
                // so toggles on a replaced bean no longer dirty this binding; a null observable
                // leaves nothing registered.
                updateRegistration(0, viewModelIsSelect);


                // A null bean or null observable leaves the flag false, which picks the unselected
                // drawable.
                if (viewModelIsSelect != null) {
                    // read viewModel.isSelect.get()
                    ViewModelIsSelectGet = viewModelIsSelect.get();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(ViewModelIsSelectGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // True picks the first resource id and false the second; the drawable is resolved
                // against the root view's context.
                androidxAppCompatResourcesGetDrawableMboundView0ContextViewModelIsSelectGetInt2131230990Int2131230991 = androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), ViewModelIsSelectGet ? 2131230990 : 2131230991);
        }
        // Only a new bean or a full invalidation (0x2, 0x4) rereads the icon name; a bare
        // selection toggle (0x1) does not.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.iconName
                    ViewModelIconName = viewModel.getIconName();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidxAppCompatResourcesGetDrawableMboundView0ContextViewModelIsSelectGetInt2131230990Int2131230991);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null bean the name stays null and is passed to setImageByName as is.
            ViewBindingAdapters.setImageByName(this.mboundView1, ViewModelIconName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
