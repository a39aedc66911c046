/*
 * Holds one process-wide ServiceContainer and a static resolve that forwards every lookup to it.
 */
package service.locator

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

// 统一的入口
object Services {
    val container = ServiceContainer()

    object ServiceLookup {
        // 直接代理到 container 的 resolve 方法
        @JvmStatic
        @JvmOverloads
        fun <T> resolve(className: Class<T>, proxy: Any? = null): T? {
            return container.resolve<T>(className, proxy)
        }
    }
}
