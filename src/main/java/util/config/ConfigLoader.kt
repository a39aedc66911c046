/*
 * Config provider for ConfigValue. Its reload looks up a ConfigSource through Services and
 * refreshes it, and does nothing when none resolves; one shared instance lives in the companion.
 */
package util.config

import service.locator.Services
import provider.ConfigSource
import provider.ProviderBase

class ConfigLoader : ProviderBase<ConfigValue>() {
    override fun getType(): Class<ConfigValue> {
        return ConfigValue::class.java
    }

    override fun reload() {
        val resolve =
            Services.ServiceLookup.resolve(
                ConfigSource::class.java
            )
        resolve?.refresh()
    }

    companion object {
        @JvmField
        val instance = ConfigLoader()
    }


}
