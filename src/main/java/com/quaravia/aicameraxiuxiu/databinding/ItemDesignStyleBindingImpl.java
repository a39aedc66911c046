/*
 * Keeps one style row's selected background, icon and text in step with its DesignBean.
 * setViewModel and changes to the bean's isSelect flag set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and touches only the
 * views they cover. The selection flag is watched through local field 0, which is re-registered on
 * each pass, so toggling it updates the row without resetting the icon and text.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import com.quaravia.aicameraxiuxiu.BR;
import androidx.databinding.ObservableBoolean;
import binding.adapter.ViewBindingAdapters;
import textadapter.TextBindingAdapter;

public class ItemDesignStyleBindingImpl extends ItemDesignStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bits: 0x1 means the view model was replaced, 0x2 means its isSelect fired, and 0x4 means
     * everything. The value starts at all ones, but the constructor's invalidateAll narrows it to
     * 0x4 before any pass runs.
     */
    private long mDirtyFlags = -1L;

    public ItemDesignStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the three views at binding tags 0 to 2; there are no included
        // layouts and no views kept by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDesignStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0, the isSelect observable that executeBindings registers.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag now that a field holds the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so that bind() on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 27 is the only id this binding takes; any other id returns false so the caller knows the
        // value was not applied.
        if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.DesignBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.DesignBean viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 27 changed; the views themselves wait for
        // the pass that requestRebind schedules.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableBoolean reports a set with BR._all, so a selection toggle arrives here; it
        // sets 0x2, and returning true asks the base class to rebind.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear in one lock: a change arriving during the pass sets fresh bits and
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quaravia.aicameraxiuxiu.data.bean.DesignBean viewModel = mViewModel;
        String iconName = null;
        String style = null;
        boolean selected = false;
        // 0x7 covers all three causes. For example, a selection toggle leaves 0x2; 0x2 & 0x7 = 2
        // re-reads the flag, while 0x2 & 0x5 = 0 leaves the icon and text as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean isSelect = viewModel != null ? viewModel.isSelect() : null;
            // Re-registering on each pass moves the listener to the new bean's flag, or drops it
            // when there is none.
            updateRegistration(0, isSelect);
            // A null bean or a null flag reads as not selected.
            selected = isSelect != null && isSelect.get();
        }
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            iconName = viewModel.getIconName();
            style = viewModel.getStyle();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setSelected(this.mboundView0, selected);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // With a null bean, iconName and style stay null and are passed on as null.
            ViewBindingAdapters.setImageByName(this.mboundView1, iconName);
            TextBindingAdapter.setText(this.mboundView2, style);
        }
    }
}
