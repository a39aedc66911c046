package com.welsalia.common.data.bean

/** A VIP product: its price and the list price it is compared with, in yuan. */
data class GoodInfo(
    val name: String? = null,
    val price: Double = 0.0,
    val originalPrice: Double = 0.0,
    val angleCopy: String? = null,
    val bottomCopy: String? = null
)
