package network.api

import jl.a_2
import jl.b_2
import jl.d
import jl.e
import jl.f_2
import jl.i_2
import jl.j_2
import jl.l_2
import jl.o_2
import jl.p_2
import jl.r_2
import jl.s_2
import jl.u_2
import jl.w_2
import jl.y_2
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

interface ApiService {

    /**
     * Returning Response keeps non-2xx replies from throwing; callers must check the status
     * themselves.
     */
    @b_2
    suspend fun get(
        @y_2 path: String,
        @j_2 headers: HashMap<String, String> = hashMapOf(),
        @u_2 maps: Map<String, Any> = mapOf()
    ): Response<ResponseBody>

    @o_2
    @l_2
    suspend fun uploadFiles(
        @y_2 url: String,
        @j_2 headers: HashMap<String, String> = hashMapOf(),
        @u_2 maps: Map<String, @JvmSuppressWildcards Any> = mapOf(),
        @r_2 files: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<ResponseBody>

    @e
    @o_2("{path}") // 或者直接使用完整URL如 @POST(url)
    suspend fun postJson(
        @s_2(encoded = true,value = "path") path:String,
        @j_2 headers: HashMap<String, String> = hashMapOf(),
        @d params: HashMap<String, Any?> = hashMapOf()
    ): Response<ResponseBody>

    /**
     * The body is sent as given, so its media type comes from the RequestBody itself.
     */
    @o_2("{path}")
    suspend fun postBody(@s_2(encoded = true,value = "path") path: String,@j_2 headers: HashMap<String, String> = hashMapOf(), @a_2 body:RequestBody):Response<ResponseBody>

    @p_2
    suspend fun putJson(
        @y_2 path: String,@j_2 headers: HashMap<String, String> = hashMapOf(), @d maps: HashMap<String, Any?> = hashMapOf()
    ): Response<ResponseBody>

/**
 * The value is sent unchanged in the RANGE header, so callers pass the complete header value.
 */
@f_2
@w_2
fun streamRange(@i_2("RANGE") start: String,@y_2 url: String): Call<ResponseBody>


}
