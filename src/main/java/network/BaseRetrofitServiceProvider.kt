package network

import com.rainy.utils.ContextHolder
import com.welsalia.common.util.AppAuditHelper
import com.image.processing.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Makes the Retrofit client of a web API. Its address is the setting "resource_base_url"
 * (AppAuditHelper), or else the resource R.string.resource_base_url.
 */
open class BaseRetrofitServiceProvider {

    open val baseUrl: String
        get() = AppAuditHelper.getString("resource_base_url")
            ?: ContextHolder.context.getString(R.string.resource_base_url)

    /** Adds the interceptors of a subclass's client. */
    open fun addInterceptors(builder: OkHttpClient.Builder) {}

    fun genRetrofitClient(): Retrofit {
        val client = OkHttpClient.Builder().also { addInterceptors(it) }.build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
