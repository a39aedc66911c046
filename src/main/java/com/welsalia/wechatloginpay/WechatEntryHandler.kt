package com.welsalia.wechatloginpay

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.welsalia.common.util.AppAuditHelper
import log.core.Logger

/**
 * Handles what WeChat sends back to the app's wxapi activities (login and pay answers), keeps the
 * last answer, and closes the entry activity. The app id comes from the setting "wx_app_id".
 */
class WechatEntryHandler private constructor() : IWXAPIEventHandler {

    /** The last login or pay answer from WeChat, null before the first one. */
    var lastResp: BaseResp? = null
        private set

    fun handleEntry(activity: Activity) {
        val api = WXAPIFactory.createWXAPI(activity, AppAuditHelper.getString("wx_app_id") ?: "", false)
        if (!api.handleIntent(activity.intent, this)) {
            Logger.info("wechat entry without a WeChat message")
        }
        activity.finish()
    }

    override fun onReq(req: BaseReq?) {
        Logger.info("wechat request %s", req?.type)
    }

    override fun onResp(resp: BaseResp?) {
        lastResp = resp
        Logger.info("wechat answer type %s code %s", resp?.type, resp?.errCode)
    }

    companion object {
        val instance: WechatEntryHandler by lazy { WechatEntryHandler() }
    }
}
