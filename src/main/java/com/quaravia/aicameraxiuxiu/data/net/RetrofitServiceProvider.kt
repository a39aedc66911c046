package com.quaravia.aicameraxiuxiu.data.net

import android.app.Application

import com.welsalia.common.CommonApplication
import com.welsalia.common.util.AppAuditHelper

import network.BaseServiceProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.java.KoinJavaComponent

class RetrofitServiceProvider : BaseServiceProvider() {

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        // 打印log
        val loggingInterceptor = HttpLoggingInterceptor() //OkHttp进行添加拦截器loggingInterceptor
        val application = KoinJavaComponent.inject(Application::class.java).value as CommonApplication
        // At level NONE the interceptor stays in the chain but logs nothing; raise the level to
        // see traffic.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
    }

    /**
     * The relative path declared in MyApi is resolved against this host; the setting
     * "beautify_host" replaces it (e.g. with a server on this machine).
     */
    fun getMyApi(): MyApi =
        genRetrofitClient(AppAuditHelper.getString("beautify_host") ?: "https://api-cn.faceplusplus.com").create(MyApi::class.java)

}
