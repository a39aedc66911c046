package com.quaravia.aicameraxiuxiu.module.base

import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.list.BaseListFragment
import com.welsalia.base.arch.list.BaseListViewModel

/** Base of the app's list pages. */
abstract class MYBaseListFragment<B : ViewDataBinding, VM : BaseListViewModel<T>, T> : BaseListFragment<B, VM, T>()
