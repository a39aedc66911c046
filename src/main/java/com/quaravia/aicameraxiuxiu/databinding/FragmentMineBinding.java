/*
 * Base binding for the mine page layout. It exposes the LinearLayout mineItems and holds a
 * MineFragment page variable, which the concrete class stores via setPage. Its single inflate
 * method uses DataBindingUtil's default component.
 */
package com.quaravia.aicameraxiuxiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quaravia.aicameraxiuxiu.R;
import android.widget.LinearLayout;
import com.quaravia.aicameraxiuxiu.module.mine.MineFragment;

/** Binding for fragment_mine. */
public abstract class FragmentMineBinding extends ViewDataBinding {
    /**
     * In FragmentMineBindingImpl this is the root view itself, taken from index 0.
     */
    @NonNull
    public final LinearLayout mineItems;
    /**
     * Null until the concrete setPage stores a page.
     */
    @Bindable
    protected MineFragment mPage;

    protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout mineItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mineItems = mineItems;
    }

    public abstract void setPage(@Nullable MineFragment page);

    @Nullable
    public MineFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated root is added to the parent. If it is false, the
        // parent only supplies layout params.
        return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
