/*
 * Draws one collage menu entry from a PuzzleTypeBean: its name in the TextView, plus a background
 * and text colour chosen by the bean's select flag. Three dirty bits track the state: a select
 * change, a new bean, or a full invalidation. executeBindings consumes the bits. It registers the
 * current select observable so that later toggles come back through onFieldChange and trigger a
 * rebind.
 */
package com.image.processing.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean;

import binding.adapter.ViewBindingAdapters;
import textadapter.TextBindingAdapter;

/** A collage menu entry: its name, on a blue background while it is selected. */
public class ItemPuzzleType01BindingImpl extends ItemPuzzleType01Binding {

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ItemPuzzleType01BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Both views are tagged in the layout, so no id map is needed. Slot 0 is the FrameLayout
        // root and slot 1 is the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ItemPuzzleType01BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the bean's select observable, which is registered as field 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x4, so the first executeBindings sets the text
        // and colours.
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
        // 27 is BR.viewModel, which here carries a PuzzleTypeBean; any other id returns false.
        if (27 == variableId) {
            setViewModel((PuzzleTypeBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PuzzleTypeBean viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 forces the name to be rewritten on the next pass, even if select did not
            // change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableBoolean reports its changes with field id 0 (BR._all), so only a change of the
        // registered select flag sets bit 0x1.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PuzzleTypeBean viewModel = mViewModel;
        ObservableBoolean select = viewModel != null ? viewModel.getSelect() : null;
        // Registers the current bean's flag as field 0. If the bean has changed, this swaps the
        // listener to the new flag; a null flag clears the registration.
        updateRegistration(0, select);
        boolean selected = select != null && select.get();
        // The text is set only for bit 0x2 or 0x4. A change with only 0x1 set, where select alone
        // toggled, leaves the name as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextBindingAdapter.setText(this.mboundView1, viewModel != null ? viewModel.getName() : null);
        }
        // The colours are applied on every pass whatever the flags say. For example, after
        // select.set(true) only bit 0x1 is set, yet the entry turns #0D53FF with white text. With
        // a null bean, select counts as false, giving #F5F7FB with 0xFF333333 text.
        ViewBindingAdapters.setBackgroundColor(this.mboundView1, selected ? "#0D53FF" : "#F5F7FB");
        this.mboundView1.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
