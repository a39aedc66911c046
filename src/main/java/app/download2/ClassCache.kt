/*
 * Holds a thread-safe map from Class objects to ValueProvider instances, for concurrent lookups.
 */
package app.download2

import java.util.concurrent.ConcurrentHashMap

internal class ClassCache {
    val cache: ConcurrentHashMap<Class<*>, ValueProvider<*>> = ConcurrentHashMap()
}
