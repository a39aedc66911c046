/*
 * Implements the item_photo_album binding: each setter ORs a dirty bit into mDirtyFlags and
 * requests a rebind, and executeBindings then writes only the affected values into the views. The
 * model's selectAll ObservableBoolean is watched through local field 0, so toggling it sets bit
 * 0x1 via onFieldChange without the model being set again. Bit 0x8, set by invalidateAll, is part
 * of every mask tested in executeBindings, so a full refresh rewrites all views, including the
 * one-time gradient and corner radius. Every read and write of mDirtyFlags happens under the
 * binding's own lock.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import binding.adapter.ViewBindingAdapters;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import com.quaravia.aicameraxiuxiu.BR;

import textadapter.TextBindingAdapter;

public class ItemPhotoAlbumBindingImpl extends ItemPhotoAlbumBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the RecyclerView is found by its id, at slot 3; slots 0 to 2 come from the layout's
        // binding tags, which is why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.recyclerView, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemPhotoAlbumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPhotoAlbumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot used for viewModel.selectAll.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags are needed only to locate views, so each is cleared once its view has been
        // found; the root gets its binding tag from setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.selectAll.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass, so the views are filled even if no variable is ever
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces any pending bits; 0x8 alone is enough
                // because every mask in executeBindings contains it.
                mDirtyFlags = 0x8L;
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
        // These ids match the ones passed to notifyPropertyChanged in the two setters; any other
        // id returns false, so the caller can tell the variable was not accepted.
        if (18 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (27 == variableId) {
            setViewModel((com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbum) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.mOnItemClickListener = OnItemClickListener;
        synchronized(this) {
            // Bit 0x2 passes only the listener mask 0xa, so a new listener does not cause the
            // model to be read again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbum ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered for viewModel.selectAll in executeBindings.
                return onChangeViewModelSelectAll((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelectAll(androidx.databinding.ObservableBoolean ViewModelSelectAll, int fieldId) {
        // ObservableBoolean reports its changes with BR._all, so other field ids are ignored;
        // returning true lets the base class schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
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
            // Taking a snapshot and clearing under the lock means changes that arrive while the
            // views are updated set fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onItemClickListener = mOnItemClickListener;
        java.lang.String viewModelZeroTimeText = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectAll = false;
        com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbum viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelSelectAll = null;

        // Example: after setViewModel alone, dirtyFlags is 0x4; 0x4 & 0xd and 0x4 & 0xc are
        // nonzero, so the selected state and the text are refreshed, while 0x4 & 0x8 and 0x4 & 0xa
        // are zero, so the gradient, the radius and the listener stay as they are.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.selectAll
                    viewModelSelectAll = viewModel.getSelectAll();
                }
                // Also called with null, so the previous model's ObservableBoolean stops being
                // watched when the model changes or becomes null.
                updateRegistration(0, viewModelSelectAll);


                // With no model or no selectAll the value stays false, and the button shows as
                // unselected.
                if (viewModelSelectAll != null) {
                    // read viewModel.selectAll.get()
                    androidxDatabindingViewDataBindingSafeUnboxViewModelSelectAll = viewModelSelectAll.get();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.zeroTimeText
                        viewModelZeroTimeText = viewModel.getZeroTimeText();
                    }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            TextBindingAdapter.setText(this.mboundView1, viewModelZeroTimeText);
        }
        // Only a full refresh applies the text gradient and the 18.0f corner radius, since neither
        // depends on a variable.
        if ((dirtyFlags & 0x8L) != 0) {

            com.quaravia.aicameraxiuxiu.data.adapter.BindingAdaptersKt.applyTextGradient(this.mboundView1);
            com.image.processing.data.adapter.ViewAdapterKt.radius(this.selectAll, 18.0f);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.selectAll.setOnClickListener(onItemClickListener);
        }
        // A selectAll toggle alone gives dirtyFlags 0x1, which passes this mask but not 0xc, so
        // only the selected state changes and the text is left untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            ViewBindingAdapters.setSelected(this.selectAll, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectAll);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectAll
        flag 1 (0x2L): onItemClickListener
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
