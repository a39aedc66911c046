/*
 * Retrofit interface with one suspend call. It posts form-encoded credentials, a Base64 image and
 * a filter type to the beautify path, and returns the parsed ResultFilterBean or null.
 */
package com.quaravia.aicameraxiuxiu.data.net

import com.welsalia.base.net.convert.ConvertMark
import com.quaravia.aicameraxiuxiu.data.bean.ResultFilterBean

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface MyApi {

    @ConvertMark
    @FormUrlEncoded
    @POST("/facepp/v2/beautify")
    suspend fun postBeautify(
        @Field("api_key") apiKey: String,
        @Field("api_secret") apiSecret: String,
        @Field("image_base64") imageBase64: String,
        @Field("filter_type") filterType: String,
    ): ResultFilterBean?
}
