package http

/** One network call, answered asynchronously. */
interface HttpCall {
    fun enqueue(listener: ResponseListener<String>)
}

/** Hears the answer of an HttpCall. */
interface ResponseListener<T> {
    fun onFailure(error: Throwable)
    fun onResponse(response: HttpResponse<*>)
}

/** The body of an answer. */
class HttpResponse<T>(val body: T?)
