package builtin

import http.HttpCall
import request.RequestBody

/** Makes a POST call to baseUrl + path with the query parameters and the body. */
interface NetworkRequester {
    fun createCall(baseUrl: String, path: String?, query: Map<String, String>, body: RequestBody): HttpCall?
}
