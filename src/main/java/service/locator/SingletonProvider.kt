/*
 * Provider whose get returns the same instance, possibly null, every time.
 */
package service.locator

class SingletonProvider(val instance: Any?) : Provider<Any> {
    override fun get(): Any? {
        return instance
    }
}
