/*
 * Keeps a list-dialog row in step with its DialogBean: the title text, the row's selected state,
 * and a check image shown only while the row is selected. Setting the bean, a change to its
 * selectStatus flag, or invalidateAll each set a bit in mDirtyFlags and request a rebind.
 * executeBindings takes the bits and updates only what they cover. The flag is observed as local
 * field 0 and re-registered on each pass, so it follows the current bean.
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

public class ItemDialogBindingImpl extends ItemDialogBinding {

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
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    /**
     * 0x1 means the bean was set, 0x2 means selectStatus changed, and 0x4 means a full refresh;
     * hasPendingBindings stays true while any bit remains.
     */
    private long mDirtyFlags = -1L;

    public ItemDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views sit at binding tags 0 to 2 in the item_dialog tree; there are no includes
        // and no id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1, for the selectStatus observable.
        super(bindingComponent, root, 1);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Leaves only 0x4 pending, so the first pass fills every view.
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
        // Only id 27 is handled, and the value is cast to DialogBean.
        if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.DialogBean) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.DialogBean viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A set on the ObservableBoolean arrives with BR._all; any other local field or id is
        // ignored and returns false.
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
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags together means bits set during a pass are not lost.
            mDirtyFlags = 0;
        }
        com.quaravia.aicameraxiuxiu.data.bean.DialogBean viewModel = mViewModel;
        String title = null;
        boolean selected = false;
        // Runs for any cause. With 0x2 alone the mask gives 2, so the row's selection and check
        // mark update, while 0x2 & 0x5 = 0 skips the title.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableBoolean selectStatus = viewModel != null ? viewModel.getSelectStatus() : null;
            updateRegistration(0, selectStatus);
            // No bean or no flag counts as false: the row is not selected and the check image is
            // hidden.
            selected = selectStatus != null && selectStatus.get();
        }
        if ((dirtyFlags & 0x5L) != 0 && viewModel != null) {
            title = viewModel.getTitle();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindingAdapters.setSelected(this.mboundView0, selected);
            // The row state and the check image always take the same value.
            ViewBindingAdapters.setVisible(this.mboundView2, selected);
        }
    }
}
