package provider

/** The host's jump capability for the download flow. */
interface ComplianceDialogProvider {
    fun onItemClick()
    fun onOpenApp()
    fun onJumpBack()
}
