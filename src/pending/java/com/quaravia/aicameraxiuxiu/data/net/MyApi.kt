package com.quaravia.aicameraxiuxiu.data.net

import com.welsalia.base.net.convert.ConvertMark
import com.quaravia.aicameraxiuxiu.data.bean.ResultFilterBean

import jl.c
import jl.e
import jl.o_2

interface MyApi {

    /**
     * Suspends until the response arrives; the result is nullable, so callers must handle null.
     */
    @ConvertMark
    @e
    @o_2("/facepp/v2/beautify")
    suspend fun postBeautify(
        @c("api_key") apiKey: String,
        @c("api_secret") apiSecret: String,
        @c("image_base64") imageBase64: String,
        @c("filter_type") filterType: String,
    ): ResultFilterBean?
}
