package com.welsalia.common.module.mine.vip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.welsalia.common.data.bean.GoodInfo
import com.welsalia.common.data.bean.GoodInfoWrap
import com.welsalia.common.module.base.AhzyViewModel

/** The VIP products (assets/vip_goods.json), the first one chosen. */
class AhzyVipViewModel(app: Application) : AhzyViewModel(app) {

    val goods = MutableLiveData<List<GoodInfoWrap>>()

    fun loadGoods() {
        execute {
            getApplication<Application>().assets.open("vip_goods.json").reader().use {
                Gson().fromJson(it, Array<GoodInfo>::class.java).map(::GoodInfoWrap)
            }
        }.onSuccess { list ->
            list.firstOrNull()?.select?.set(true)
            goods.value = list
        }
    }

    fun select(chosen: GoodInfoWrap) {
        goods.value?.forEach { it.select.set(it === chosen) }
    }

    /**
     * Buys the chosen product. It needs a logged-in user; no payment service is in this build, so a
     * purchase never completes and the user stays without VIP.
     */
    fun buy() {
        if (goods.value?.any { it.select.get() } != true) return
        showToast(if (CheckLoginAndVip.isLogin) "支付未完成，会员未开通" else "请先登录")
    }

    object PriceFormatter {
        /** The price, or with [original] the list price, without trailing zeros: 18.0 → "18". */
        fun formatPrice(goodInfo: GoodInfo, original: Boolean): String {
            val price = if (original) goodInfo.originalPrice else goodInfo.price
            return price.toBigDecimal().stripTrailingZeros().toPlainString()
        }
    }
}
