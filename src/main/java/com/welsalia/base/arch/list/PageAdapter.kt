package com.welsalia.base.arch.list

import com.welsalia.base.arch.list.adapter.CommonAdapter

/** An adapter for a list page whose items use the given layout. */
fun <T> createPageAdapter(layoutId: Int): CommonAdapter<T> =
    object : CommonAdapter<T>(diffCallback = ListHelper.getSimpleItemCallback()) {
        override fun getLayoutId(): Int = layoutId
    }
