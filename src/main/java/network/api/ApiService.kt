/*
 * Declares Retrofit endpoints that each return the raw ResponseBody inside a Response, so callers
 * check status and parse bodies themselves. One method instead returns a Call for streamed reads.
 * The target is passed either as a full @Url or as an unescaped {path} substitution, and headers,
 * query values and form fields travel as maps.
 */
package network.api

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.PartMap
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.http.Streaming
import retrofit2.http.Url
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

interface ApiService {

    @GET
    suspend fun get(
        @Url path: String,
        @HeaderMap headers: HashMap<String, String> = hashMapOf(),
        @QueryMap maps: Map<String, Any> = mapOf()
    ): Response<ResponseBody>

    @POST
    @Multipart
    suspend fun uploadFiles(
        @Url url: String,
        @HeaderMap headers: HashMap<String, String> = hashMapOf(),
        @QueryMap maps: Map<String, @JvmSuppressWildcards Any> = mapOf(),
        @PartMap files: Map<String, @JvmSuppressWildcards RequestBody>
    ): Response<ResponseBody>

    /**
     * Despite the name, this is form-encoded: each FieldMap entry becomes a form field, and
     * encoded = true keeps slashes in path unescaped.
     */
    @FormUrlEncoded
    @POST("{path}") // 或者直接使用完整URL如 @POST(url)
    suspend fun postJson(
        @Path(encoded = true,value = "path") path:String,
        @HeaderMap headers: HashMap<String, String> = hashMapOf(),
        @FieldMap params: HashMap<String, Any?> = hashMapOf()
    ): Response<ResponseBody>

    /**
     * The body is sent unchanged, with the media type its RequestBody carries.
     */
    @POST("{path}")
    suspend fun postBody(@Path(encoded = true,value = "path") path: String,@HeaderMap headers: HashMap<String, String> = hashMapOf(), @Body body:RequestBody):Response<ResponseBody>

    @FormUrlEncoded
    @PUT
    suspend fun putJson(
        @Url path: String,@HeaderMap headers: HashMap<String, String> = hashMapOf(), @FieldMap maps: HashMap<String, Any?> = hashMapOf()
    ): Response<ResponseBody>

@GET
@Streaming
fun streamRange(@Header("RANGE") start: String,@Url url: String): Call<ResponseBody>


}
