/*
 * Supplies DetailStyleConfig as this provider's type, and on reload asks the registered
 * ConfigSource, if one exists, to refresh.
 */
package app.style

import provider.ConfigSource
import provider.ProviderBase
import service.locator.Services

object DetailStyleProvider : ProviderBase<DetailStyleConfig>() {

    override fun getType(): Class<DetailStyleConfig> = DetailStyleConfig::class.java

    override fun reload() {
        Services.ServiceLookup.resolve(ConfigSource::class.java, null)?.refresh()
    }
}
