/*
 * Base binding for the VIP page layout. It exposes the RecyclerView goodsList and the Button
 * buyButton and holds a VipFragment page and an AhzyVipViewModel. The concrete setters store both
 * values and the getters return them. One inflate method builds the binding from
 * R.layout.fragment_vip with DataBindingUtil's default component.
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
import android.widget.Button;
import androidx.recyclerview.widget.RecyclerView;
import com.welsalia.common.module.mine.vip.AhzyVipViewModel;
import com.welsalia.common.module.mine.vip.VipFragment;

/** Binding for fragment_vip. */
public abstract class FragmentVipBinding extends ViewDataBinding {
    /**
     * Set once from the inflated layout; FragmentVipBindingImpl finds it through its id map at
     * slot 1.
     */
    @NonNull
    public final RecyclerView goodsList;
    /**
     * Found through the id map at slot 2 and fixed for the binding's life.
     */
    @NonNull
    public final Button buyButton;
    /**
     * Null until the concrete setPage stores it.
     */
    @Bindable
    protected VipFragment mPage;
    /**
     * Null until the concrete setViewModel stores it.
     */
    @Bindable
    protected AhzyVipViewModel mViewModel;

    /**
     * The arguments come in a fixed order, goodsList then buyButton, matching indexes 1 and 2 in
     * FragmentVipBindingImpl.
     */
    protected FragmentVipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView goodsList,
            Button buyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goodsList = goodsList;
        this.buyButton = buyButton;
    }

    public abstract void setPage(@Nullable VipFragment page);

    @Nullable
    public VipFragment getPage() {
        return mPage;
    }

    public abstract void setViewModel(@Nullable AhzyVipViewModel viewModel);

    @Nullable
    public AhzyVipViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static FragmentVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // If attachToRoot is true, the inflated root is added to the parent. If it is false, the
        // parent only supplies layout params.
        return ViewDataBinding.<FragmentVipBinding>inflateInternal(inflater, R.layout.fragment_vip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
