/*
 * Implements the text-settings dialog binding by locating the layout's views once and then keeping
 * the four font buttons' background colors in step with the font-type variable. Views with ids are
 * found through sViewsWithIds and the rest by tag, all into one bindings array that the
 * constructor passes to DialogTextSetBinding. setFontType and invalidateAll set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and applies only the parts they cover. Bit 0x1 means the font type changed, and bit
 * 0x2 means a full refresh that includes the one-time radius and click-scale setup.
 */
package com.image.processing.databinding;

import binding.adapter.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.image.processing.R;
import com.image.processing.data.adapter.ViewAdapterKt;

public class DialogTextSetBindingImpl extends DialogTextSetBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array, slots 7 to 21. Slots 0 to 6
        // hold views found by their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cake_topper, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.greeting_content, 9);
        sViewsWithIds.put(R.id.frameLayout_content, 10);
        sViewsWithIds.put(R.id.preview_bg, 11);
        sViewsWithIds.put(R.id.preview_text, 12);
        sViewsWithIds.put(R.id.input_text, 13);
        sViewsWithIds.put(R.id.input_minus, 14);
        sViewsWithIds.put(R.id.input_text_size, 15);
        sViewsWithIds.put(R.id.input_add, 16);
        sViewsWithIds.put(R.id.overstriking, 17);
        sViewsWithIds.put(R.id.incline, 18);
        sViewsWithIds.put(R.id.recyclerViewColor, 19);
        sViewsWithIds.put(R.id.text_recycle_view, 20);
        sViewsWithIds.put(R.id.tiled_ic, 21);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * mboundView0 and mboundView1 are the root FrameLayout and the inner LinearLayout at slots 0
     * and 1. They get no public field, and mboundView1 receives the 16.0f radius in
     * executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public DialogTextSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the size of the bindings array, one slot for each index from 0 to 21 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private DialogTextSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[5]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[6]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageButton) bindings[17]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            );
        // These views were located by tag, so their tags are cleared after lookup. setRootTag then
        // marks the root as belonging to this binding.
        this.finish.setTag(null);
        this.font0.setTag(null);
        this.font1.setTag(null);
        this.font2.setTag(null);
        this.font3.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2. The first executeBindings
        // therefore applies the static setup and also the colors for a null font type, which
        // highlights font0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so a pending 0x1 bit is dropped. Because 0x2 also
                // falls inside the 0x3 mask, the colors are recomputed anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the unflushed bits left by a setter or by
        // invalidateAll.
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
        // 4 is the variable id for fontType and matches notifyPropertyChanged(4). Any other id
        // returns false, telling the caller that the variable does not belong to this layout.
        if (4 == variableId) {
            setFontType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFontType(@Nullable java.lang.Integer FontType) {
        this.mFontType = FontType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the local field count is 0 and no observable field is registered
        // for this binding to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer fontType = mFontType;
        java.lang.String font0BgColor = null;
        java.lang.String font1BgColor = null;
        java.lang.String font2BgColor = null;
        java.lang.String font3BgColor = null;
        boolean fontTypeInt0 = false;
        boolean fontType1 = false;
        boolean fontType2 = false;
        boolean fontType3 = false;

        // Either bit triggers recoloring. safeUnbox turns a null font type into 0. With fontType
        // 2, only fontType2 is true, so font2 gets #3196FF and the other three get #F4F4F4.
        if ((dirtyFlags & 0x3L) != 0) {
                // read fontType == 0
                fontTypeInt0 = (androidx.databinding.ViewDataBinding.safeUnbox(fontType)) == (0);
                // read fontType == 1
                fontType1 = (androidx.databinding.ViewDataBinding.safeUnbox(fontType)) == (1);
                // read fontType == 2
                fontType2 = (androidx.databinding.ViewDataBinding.safeUnbox(fontType)) == (2);
                // read fontType == 3
                fontType3 = (androidx.databinding.ViewDataBinding.safeUnbox(fontType)) == (3);
                if((dirtyFlags & 0x3L) != 0) {
                    if(fontTypeInt0) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(fontType2) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(fontType1) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(fontType3) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // the selected font button is highlighted, the others stay grey
                font0BgColor = fontTypeInt0 ? "#3196FF" : "#F4F4F4";
                font1BgColor = fontType1 ? "#3196FF" : "#F4F4F4";
                font2BgColor = fontType2 ? "#3196FF" : "#F4F4F4";
                font3BgColor = fontType3 ? "#3196FF" : "#F4F4F4";
        }
        // Only a full refresh reapplies the 4.0f and 16.0f radius adapters and the 0.8f
        // click-scale adapters. A pass triggered by setFontType, with flags 0x1, skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewAdapterKt.radius(this.finish, 4.0f);
            ViewAdapterKt.bindClickScale(this.font0, 0.8f);
            ViewAdapterKt.bindClickScale(this.font1, 0.8f);
            ViewAdapterKt.bindClickScale(this.font2, 0.8f);
            ViewAdapterKt.bindClickScale(this.font3, 0.8f);
            ViewAdapterKt.radius(this.mboundView1, 16.0f);
        }
        // Uses the same mask as the computation above, so the color strings here are never their
        // null defaults.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setBackgroundColor(this.font0, font0BgColor);
            ViewBindingAdapters.setBackgroundColor(this.font1, font1BgColor);
            ViewBindingAdapters.setBackgroundColor(this.font2, font2BgColor);
            ViewBindingAdapters.setBackgroundColor(this.font3, font3BgColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
