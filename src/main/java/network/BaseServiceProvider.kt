/*
 * Builds a Gson Retrofit client for any base URL, with 30 s connect and 60 s read timeouts;
 * subclasses hook addInterceptors.
 */
package network

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** Makes Retrofit clients for a host; subclasses add their interceptors. */
abstract class BaseServiceProvider {

    open fun addInterceptors(builder: OkHttpClient.Builder) {}

    fun genRetrofitClient(baseUrl: String): Retrofit {
        val builder = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
        // Runs before build(), so added interceptors land in the client.
        addInterceptors(builder)
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }
}
