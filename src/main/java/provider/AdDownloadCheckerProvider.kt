package provider

/** Tells the download library whether the host app is in the background. */
interface AdDownloadCheckerProvider {
    fun onInit()
    fun isAppBackground(): Boolean
}
