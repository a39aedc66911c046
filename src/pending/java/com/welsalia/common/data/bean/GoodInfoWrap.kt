package com.welsalia.common.data.bean

import androidx.databinding.ObservableBoolean

/** A product in the VIP list and whether it is the chosen one. */
class GoodInfoWrap(val goodInfo: GoodInfo) {
    val select = ObservableBoolean(false)
}
