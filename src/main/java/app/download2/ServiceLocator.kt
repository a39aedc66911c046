/*
 * Maps a class to one registered value, and the first registration for a class wins. get returns
 * null when nothing is registered or the stored value is not an instance of the class, null
 * included.
 */
package app.download2

import kotlin.jvm.JvmStatic

object ServiceLocator {
    @JvmField
    internal val registry: ClassCache = ClassCache()

    @JvmStatic
    operator fun <T : Any> get(c: Class<T>): T? {
        val valueHolder = registry.cache[c]
        val obj = valueHolder?.get()
        return if (c.isInstance(obj)) obj as T else null
    }

    @JvmStatic
    fun <T : Any> register(c: Class<T>, t: T?) {
        val cache = registry.cache
        val provider = ValueHolder(t)
        if (!cache.containsKey(c)) {
            cache[c] = provider
        }
    }
}
