package app.flag

import app.settings.Settings2
import app.switches.SwitchFlags
import service.locator.ServiceContainer
import service.locator.Services

/**
 * Always resolves [Settings2], whatever class is requested.
 */
object FlaggedServiceProxy : ServiceContainer() {
    @Suppress("UNCHECKED_CAST")
    override fun <T> resolve(serviceClass: Class<T>, extra: Any?): T? {
        // When the flag is on, try the alternate container first
        if (SwitchFlags.applinkEnableNewDependImpl) {
            // serviceClass is ignored; Settings2 is always looked up.
            val newImpl = Services.container.resolve(Settings2::class.java, extra)
            // A null from the alternate container falls through to the parent lookup.
            if (newImpl != null) return newImpl as T
        }

        // The cast is unchecked, so callers must request a type Settings2 can be assigned to.
        return super.resolve(Settings2::class.java, extra) as T?
    }
}
