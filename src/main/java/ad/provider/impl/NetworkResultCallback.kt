/*
 * Adapts a ResponseListener to the SDK's NetworkCallback. Failures pass their Throwable to
 * onError, and responses pass their body, cast to String?, to onSuccess.
 */
package ad.provider.impl

import http.HttpResponse
import http.ResponseListener
import callback.NetworkCallback

class NetworkResultCallback(val resultCallback: NetworkCallback) :
    ResponseListener<String> {

    override fun onFailure(error: Throwable) {
        resultCallback.onError(error)
    }

    override fun onResponse(response: HttpResponse<*>) {
        resultCallback.onSuccess(response.body as String?)
    }

}
