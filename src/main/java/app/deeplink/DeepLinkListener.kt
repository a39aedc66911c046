package app.deeplink

import openresult.OpenResult

/** Hears the result of a silent (delayed) open. */
fun interface DeepLinkListener {
    fun onResult(result: OpenResult)
}
