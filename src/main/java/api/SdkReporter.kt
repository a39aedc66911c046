package api

/**
 * Where SdkLogger sends its formatted lines (also api.Reporter). Registered by the host in
 * app.download2.ServiceLocator.
 */
fun interface SdkReporter {
    fun report(message: String)
}
