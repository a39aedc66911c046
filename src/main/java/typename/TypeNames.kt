/*
 * Caches each KClass's Java name in a concurrent map, so the fullName extension computes it about
 * once per class and reuses it afterwards.
 */
package typename

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

/**
 * 类型名称缓存工具
 * 避免重复获取类名
 */
private val nameCache = ConcurrentHashMap<KClass<*>, String>()

val KClass<*>.fullName: String
    get() {
        var name = nameCache[this]
        if (name == null) {
            name = this.java.name
            nameCache[this] = name
        }

        return name
    }
