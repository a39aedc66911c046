/*
 * Entry point for requesting ads. init stores the host's Context and SdkConfig in AppGlobals,
 * starts DJXVodManager with a VodConfig view of that config, and hands the application context to
 * b_2.g. query builds a FetchAdRequest from a ClientRequest plus device fields read from the
 * config's privacyController and sends it through AiApiService asynchronously. AdResponseCallback
 * turns the RPC outcome into a call on the caller's Callback. query reads AppGlobals.sdkConfig, so
 * init must have run first.
 */
package com.alralin.ad

import android.content.Context
import androidx.annotation.Keep
import com.bytedance.android.ad.a.a.a.b_2
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.callback.RpcCallback
import com.bytedance.sdk.pai.idl.model.Device
import com.bytedance.sdk.pai.idl.model.FetchAdRequest
import com.bytedance.sdk.pai.idl.model.FetchAdResponse
import com.bytedance.sdk.pai.idl.rpc.AiApiService
import com.google.gson.Gson
import com.alralin.video.vod.init.DJXVodManager
import app.global.AppGlobals
import api.SdkConfig
import model.BidAdModel
import model.ClientRequest
import okhttp3.OkHttpClient
import vod.VodConfig
import java.io.File
import java.util.UUID

/**
 * 入口类,用于初始化和获取发放广告
 */
@Keep
@Suppress("TooManyFunctions")
object TargetAdSdk {

    /**
     * 传入宿主环境配置初始化SDK
     * @param context 上下文
     * @param config 初始化配置类
     */
    fun init(context: Context, config: SdkConfig) {
        AppGlobals.context = context
        AppGlobals.sdkConfig = config
        // ConfigAdapter does not copy values; the video manager reads each setting from this
        // config whenever it asks for it.
        DJXVodManager.init(context, ConfigAdapter(config))
        val instance = b_2.g
        // The application context is stored only when c is still null, so a later init keeps the
        // first context; d() runs on every init call.
        if (instance.c == null) {
            instance.c = context.applicationContext
        }
        instance.d()
    }

    /**
     * 发起广告请求
     * @param clientRequest 用于请求广告需要的参数
     * @param callback 接口回调,成功时返回AdModel的实现类
     */
    fun query(
        clientRequest: ClientRequest,
        callback: Callback
    ) {
        val adRequest = FetchAdRequest().apply {
            // A random UUID with its hyphens removed gives a 32-character hex request id.
            requestId = UUID.randomUUID().toString().replace("-", "")
            uid = clientRequest.uid
            // user, app, device and adslot are sent as JSON strings, each built with a new Gson,
            // not as nested objects.
            user = Gson().toJson(clientRequest.user)
            app = Gson().toJson(clientRequest.app)
            device = Gson().toJson(
                Device().apply {
                // Every device field except os comes from the host's privacyController(), which is
                // called once per field; os is always 1.
                imei=AppGlobals.sdkConfig.privacyController().imei
                oaid=AppGlobals.sdkConfig.privacyController().oaid
                androidId=AppGlobals.sdkConfig.privacyController().androidId
                uuid=AppGlobals.sdkConfig.privacyController().uuid
                wifiMac=AppGlobals.sdkConfig.privacyController().wifiMac
                phoneName=AppGlobals.sdkConfig.privacyController().phoneName
                romVersion=AppGlobals.sdkConfig.privacyController().romVersion
                sysCompilingTime=AppGlobals.sdkConfig.privacyController().sysCompilingTime
                type=AppGlobals.sdkConfig.privacyController().type
                os=1L
                osVersion=AppGlobals.sdkConfig.privacyController().osVersion
                vendor=AppGlobals.sdkConfig.privacyController().vendor
                model=AppGlobals.sdkConfig.privacyController().model
                language=AppGlobals.sdkConfig.privacyController().language
                mac=AppGlobals.sdkConfig.privacyController().mac
                screenWidth=AppGlobals.sdkConfig.privacyController().screenWidth
                screenHeight=AppGlobals.sdkConfig.privacyController().screenHeight
                cpuNum=AppGlobals.sdkConfig.privacyController().cpuNum
                authStatus=AppGlobals.sdkConfig.privacyController().authStatus
                localTzName=AppGlobals.sdkConfig.privacyController().localTzName
                mac=AppGlobals.sdkConfig.privacyController().mac
                carrier=AppGlobals.sdkConfig.privacyController().carrier
            })
            ua = AppGlobals.sdkConfig.privacyController().userAgent
            adslot = Gson().toJson(clientRequest.adslot)
            // The same query string is attached to the BidAdModel on success, through the request
            // kept by AdResponseCallback.
            query = clientRequest.query
        }
        // The call returns at once; the Callback is invoked later from the RPC result.
        AiApiService.aiFetchAdsAsync(adRequest, AdResponseCallback(callback, adRequest))
    }

    /**
     * Holds the caller's Callback and the sent request; the logId given on success is the
     * response's requestId, not the id generated in query.
     */
    private class AdResponseCallback(
        private val callback: Callback, private val request: FetchAdRequest
    ) : RpcCallback<Any?> {
        override fun onSuccess(result: Any?) {
            // A null result or null data is reported through onFailed. A result of another type
            // throws on the cast.
            val response = result as FetchAdResponse? ?: run { callback.onFailed(); return }
            if (response.data == null) { callback.onFailed(); return }
            response.data?.let {
                callback.onSuccess(BidAdModel(it, request.query), response.requestId)
            }
        }

        /**
         * Every RPC error is reduced to onFailed, and the exception is not passed on.
         */
        override fun onFailure(error: RpcException) {
            callback.onFailed()
        }
    }

    /**
     * Each property getter reads config on every access, so it follows the SdkConfig's current
     * values.
     */
    private class ConfigAdapter(private val config: SdkConfig) : VodConfig {
        override val appId: String
            get() = config.appId
        override val okhttpClient: OkHttpClient
            @Suppress("DEPRECATION")
            get() = config.okHttpClient
        override val videoCache: File
            get() = config.videoCache
        override val videoDownloadCache: File
            get() = config.videoDownloadCache
        override val isDebug: Boolean
            get() = config.isDebug
    }
}
