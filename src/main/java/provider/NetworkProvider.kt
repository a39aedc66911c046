package provider

import callback.NetworkCallback

/**
 * The download library's network capability (also net./service./api.NetworkProvider; post is
 * postBody). Implemented by ad.provider.impl.AdNetworkProviderImpl.
 */
interface NetworkProvider {
    fun postBody(url: String?, body: ByteArray?, callback: NetworkCallback)
}
