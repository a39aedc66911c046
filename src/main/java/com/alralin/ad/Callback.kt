package com.alralin.ad

import androidx.annotation.Keep
import api.AdModel

/**
 * 获取广告回调接口
 */
@Keep
interface Callback {
    /**
     * 广告请求失败
     */
    fun onFailed()

    /**
     * 可获取到广告的信息
     */
    fun onSuccess(model: AdModel, logId: String)
}
