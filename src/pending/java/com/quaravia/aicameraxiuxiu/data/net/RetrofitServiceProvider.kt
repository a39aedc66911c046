package com.quaravia.aicameraxiuxiu.data.net

import android.app.Application

import com.welsalia.common.CommonApplication

import network.BaseServiceProvider

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import org.koin.java.b_2

class RetrofitServiceProvider : BaseServiceProvider() {

    override fun addInterceptors(builder: OkHttpClient.Builder) {
        // 打印log
        val loggingInterceptor = HttpLoggingInterceptor() //OkHttp进行添加拦截器loggingInterceptor
        val application = b_2.b<Application>(Application::class.java).value as CommonApplication
        // At level NONE the interceptor stays in the chain but logs nothing; raise the level to
        // see traffic.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE
        builder.addInterceptor(loggingInterceptor)
    }

    /**
     * The relative path declared in MyApi is resolved against this host.
     */
    fun getMyApi(): MyApi = genRetrofitClient("https://api-cn.faceplusplus.com").create(MyApi::class.java)

}
