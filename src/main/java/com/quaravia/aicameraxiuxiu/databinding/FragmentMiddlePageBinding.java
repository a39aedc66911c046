/*
 * Base binding for the middle page layout. It holds a MiddlePageFragment page variable that the
 * concrete class stores through setPage. Its one inflate method always uses DataBindingUtil's
 * default component.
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
import com.quaravia.aicameraxiuxiu.module.middle_page.MiddlePageFragment;

/** Binding for fragment_middle_page. */
public abstract class FragmentMiddlePageBinding extends ViewDataBinding {
    /**
     * Holds what the concrete setPage stored; null until then.
     */
    @Bindable
    protected MiddlePageFragment mPage;

    protected FragmentMiddlePageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setPage(@Nullable MiddlePageFragment page);

    @Nullable
    public MiddlePageFragment getPage() {
        return mPage;
    }

    @NonNull
    public static FragmentMiddlePageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The only factory here. If attachToRoot is true, the inflated root joins the given
        // parent; if false, the parent only lends layout params.
        return ViewDataBinding.<FragmentMiddlePageBinding>inflateInternal(inflater, R.layout.fragment_middle_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
