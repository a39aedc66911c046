package provider

/** The host's source of the download settings, registered in app.download2.ServiceLocator. */
interface ConfigSource {
    fun refresh()
}
