package provider

/** The host's app-link jump capability (open mode 2); registered in app.download2.ServiceLocator. */
interface JumpCapability {
    fun isAvailable(): Boolean
}
