/*
 * WeChat callback screen: on creation it runs the shared activity initializer, then hands itself
 * to the WeChat entry handler.
 */
package com.quaravia.aicameraxiuxiu.wxapi

import android.app.Activity
import android.os.Bundle
import com.welsalia.wechatloginpay.WechatEntryHandler
import startup.ActivityInitializer

class WXEntryActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityInitializer.instance.initialize(this)
        WechatEntryHandler.instance.handleEntry(this)
    }
}
