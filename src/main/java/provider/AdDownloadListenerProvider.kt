package provider

/** Hears the download library's download milestones. */
interface AdDownloadListenerProvider {
    fun onDownloadStart()
    fun onDownloadSuccess(id: String?)
    fun onDownloadFinished(id: String?)
}
