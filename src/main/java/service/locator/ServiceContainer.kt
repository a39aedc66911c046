package service.locator

import app.settings.Settings2
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.JvmOverloads

// 主容器
open class ServiceContainer {
    val providers = ConcurrentHashMap<Class<*>, Provider<*>>()

    companion object {
        fun resolveDefault(container: ServiceContainer): Settings2? {
            return container.resolve(Settings2::class.java, null)
        }
    }

    /**
     * Resolve a service given its class: a registered provider's instance is returned if it
     * matches, otherwise the class named by the [Injectable] annotation is instantiated.
     *
     * @param T The type of the service.
     * @param className The class instance which corresponds to the service.
     * @param proxy     Not used by this lookup.
     * @return The service if available, otherwise null.
     */
    @JvmOverloads
    open fun <T> resolve(className: Class<T>, proxy: Any? = null): T? {
        // Look up a registered provider first.
        val providers: ConcurrentHashMap<Class<*>, Provider<*>> = providers
        // Only an exact class key matches; a provider registered for a supertype is not found.
        val provider: Provider<*>? = providers.get(className)
        val provided: Any? = provider?.get()

        // A missing provider, a null instance or an instance of the wrong type all lead to the
        // annotation path.
        return if (className.isInstance(provided)) {
            // The provider resolved to a class? Return it.
            className.cast(provided)
        } else if (className.isAnnotationPresent(Injectable::class.java)) {
            // The class is annotated as injectable? Get the name.
            val injectable: Injectable? =
                className.getAnnotation(Injectable::class.java)
            if (injectable != null && injectable.className.isNotEmpty()) {
                try {
                    // The named class needs a public no-arg constructor and must be assignable to
                    // T.
                    val instantiated: T = className.cast(
                        Class.forName(injectable.className).newInstance()
                    )
                    if (instantiated != null) {
                        // Non-singleton classes get a new instance on each call.
                        if (injectable.singleton) {
                            // Add the provider to map if it is meant to be singleton.
                            val instance: SingletonProvider =
                                SingletonProvider(instantiated)
                            // An existing provider is never replaced here.
                            val existing: Provider<*>? = providers.putIfAbsent(className, instance)
                            val shared: Any? = existing?.get()
                            if (className.isInstance(shared)) {
                                return className.cast(shared)
                            }
                        }
                        instantiated
                    } else {
                        null
                    }
                } catch (t: Throwable) {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
    }
}
