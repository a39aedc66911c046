/*
 * Implements the face fragment binding: it keeps the AiFaceFragment page, watches its filing-info
 * LiveData and writes the value into the layout's TextView. setPage sets bit 0x1, a LiveData
 * change 0x2 and invalidateAll 0x4, each followed by a rebind request. executeBindings takes and
 * clears the bits under the lock, and when any is set it re-reads the LiveData and sets the text.
 */
package com.zalratro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalratro.R;
import textadapter.TextBindingAdapter;
import androidx.lifecycle.MutableLiveData;

public class FragmentAiFaceBindingImpl extends FragmentAiFaceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container is looked up by id, into slot 2; the root and the TextView take slots
        // 0 and 1.
        sViewsWithIds.put(R.id.fragment_container_ai_bot, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * The all-ones start value is replaced by 0x4 in the constructor through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentAiFaceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots for root, text view and container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentAiFaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, filled by updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 1
                , (android.widget.FrameLayout) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Keeps this binding on the root view so it can be looked up from there.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough for a full rebind because the executeBindings mask 0x7 includes
            // it.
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
        // Only id 20, the page id, is accepted; others return false with no effect.
        if (20 == variableId) {
            setPage((com.zalratro.module.ai_bot.AiFaceFragment) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPage(@Nullable com.zalratro.module.ai_bot.AiFaceFragment page) {
        this.mPage = page;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the page change before the rebind runs.
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A new value of the slot-0 LiveData reports field id 0, the whole-object id, so it marks
        // 0x2 and the true result asks for a rebind.
        if (localFieldId == 0 && fieldId == 0) {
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
            // Copying and zeroing together keeps a change made during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.zalratro.module.ai_bot.AiFaceFragment page = mPage;
        String text = null;
        // Example: setPage alone leaves 0x1, and 0x1 & 0x7 is nonzero, so the LiveData is
        // registered again and read.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> filing = page != null ? page.getFilingInfo() : null;
            // A new page's LiveData replaces the old registration in slot 0; a null page registers
            // null.
            updateLiveDataRegistration(0, filing);
            // The text is null when either the page or its LiveData is null.
            text = filing != null ? filing.getValue() : null;
            TextBindingAdapter.setText(this.mboundView1, text);
        }
    }
}
