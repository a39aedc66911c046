/*
 * Shows a DesignBean's description in a TextView with a bullet in front, and applies a text
 * gradient to that same TextView. Bit 0x1 marks a new bean and 0x2 a full invalidation;
 * executeBindings reads and clears them under the lock. The text updates on either bit, while the
 * gradient runs only on 0x2, which invalidateAll sets, including the call made by the constructor.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaravia.aicameraxiuxiu.data.adapter.BindingAdaptersKt;

import textadapter.TextBindingAdapter;

public class ItemTitlesBindingImpl extends ItemTitlesBinding {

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
    private final android.widget.TextView mboundView1;

    public ItemTitlesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemTitlesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed-field slots, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone triggers both the text and the gradient, so the first pass does both.
                mDirtyFlags = 0x2L;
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
        // Only id 27 is accepted; any other id returns false.
        if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.DesignBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.DesignBean ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 drives the text but not the gradient, so a new bean does not reapply the
            // gradient.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a change made during this pass set a new bit and
            // schedule another pass.
            mDirtyFlags = 0;
        }
        java.lang.String ViewModelDesc = null;
        com.quaravia.aicameraxiuxiu.data.bean.DesignBean viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.desc
                    ViewModelDesc = viewModel.getDesc();
                }


                // Runs even when viewModel or desc is null, in which case only the bullet is shown.
                ViewModelDesc = "•" + (ViewModelDesc != null ? ViewModelDesc : "");
        }
        // Example: a desc of "Vivid" becomes "•Vivid" before it reaches the adapter.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapter.setText(this.mboundView1, ViewModelDesc);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Keyed to 0x2 alone, so a later setViewModel updates the text but leaves this step
            // out until invalidateAll runs again.
            BindingAdaptersKt.applyTextGradient(this.mboundView1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
