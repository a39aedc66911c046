package callback

/** The answer to a NetworkProvider request (also http.HttpCallback, response.ResponseCallback). */
interface NetworkCallback {
    fun onSuccess(body: String?)
    fun onError(error: Throwable)
}
