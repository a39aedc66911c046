package util.config

import service.locator.Services
import service.provider.ConfigSource
import service.provider.ProviderBase

class ConfigLoader : ProviderBase<JumpArgsFactory>() {
    override fun getType(): Class<JumpArgsFactory> {
        return JumpArgsFactory::class.java
    }

    /**
     * Does nothing when no ConfigSource can be resolved.
     */
    override fun refresh() {
        val resolve =
            Services.ServiceLookup.resolve(
                ConfigSource::class.java
            )
        resolve?.load()
    }

    companion object {
        /**
         * Shared instance, created when the companion is first used.
         */
        val instance = ConfigLoader()
    }


}
