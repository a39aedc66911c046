package com.quaravia.aicameraxiuxiu.module.base

import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.BaseViewModel

/** Base of the app's pages. */
abstract class MYBaseFragment<B : ViewDataBinding, VM : BaseViewModel> : BaseVMFragment<B, VM>()
