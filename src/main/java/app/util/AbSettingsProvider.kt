/*
 * Resolves AB-test settings JSON through a settings manager taken from an ad settings holder. It
 * looks up, or lazily creates, the AppLinkSettingsSelf instance in the manager's store and asks it
 * for its AB settings. The first non-null result is cached and returned on later calls, and until
 * then every call reruns the lookup. Creation is double-checked, with a second map read done under
 * a lock.
 */
package app.util

import com.bytedance.news.common.settings.api.annotation.ILocalSettings
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf

import settings.SettingsManager

import settingsannotation.SettingsDeclaration

import settingsstore.LocalSettingsStore
import settingsstore.SettingsStore

import java.util.concurrent.ConcurrentHashMap

import org.json.JSONObject

object AbSettingsProvider {
    private var cachedSettings: JSONObject? = null
    public val observers =  ArrayList<Any>()

    /**
     * 获取 AppLinkSettingsSelf 中的 AB 设置
     * 取到的非空结果会被缓存，之后直接返回缓存。
     */
    @JvmStatic
    fun getAbSettings(): JSONObject {
        if (cachedSettings == null) {
            val adSettingsHolder = com.bytedance.android.ad.a.a.a.b_2.g
            adSettingsHolder.d()
            var settings: JSONObject? = null
            // The manager is read from the holder only when its check passes; otherwise settings
            // stay null and nothing is cached.
            val manager = if (adSettingsHolder.b.get()) {
                adSettingsHolder.d.value as SettingsManager?
            } else {
                null
            }
            if (manager != null) {
                manager.ensureInitialized()
                var instance: Any?
                if (ISettings::class.java.isAssignableFrom(AppLinkSettingsSelf::class.java)) {
                    val store = manager.settingsStore
                    val config = manager.config
                    val managerId = manager.managerId
                    instance = store.instances[AppLinkSettingsSelf::class.java] as ISettings?
                    if (instance == null) {
                        val declaration = AppLinkSettingsSelf::class.java.getAnnotation(SettingsDeclaration::class.java)
                        val declaredId = if (declaration == null) "" else declaration.managerId
                        // A manager may only build settings classes declared for its own id, so a
                        // mismatch throws IllegalArgumentException before any instance is created.
                        if (managerId != declaredId) {
                            throw IllegalArgumentException(
                                "Settings声明id与Manager不匹配：" + declaredId + " - "
                            )
                        }
                        // 每个 Settings 类使用单独的锁对象
                        val lock = synchronized(store.locks) {
                            var existing: Any? = if (store.locks.containsKey(AppLinkSettingsSelf::class.java)) {
                                store.locks[AppLinkSettingsSelf::class.java]
                            } else {
                                null
                            }
                            if (existing == null) {
                                existing = Any()
                                store.locks[AppLinkSettingsSelf::class.java] = existing
                            }
                            existing
                        }
                        // The instance is reread under the lock, so a thread that lost the race
                        // reuses the winner's instance instead of creating a second one.
                        synchronized(lock) {
                            instance = store.instances[AppLinkSettingsSelf::class.java] as ISettings?
                            if (instance == null) {
                                instance = SettingsStore.create(config)
                                (store.instances as ConcurrentHashMap<Any, Any?>).put(AppLinkSettingsSelf::class.java, instance)
                            }
                        }
                    } else if (store.locks.containsKey(AppLinkSettingsSelf::class.java)) {
                        // When the instance already exists, any leftover per-class lock entry is
                        // dropped from the locks map.
                        store.locks.remove(AppLinkSettingsSelf::class.java)
                    }
                } else {
                    if (!ILocalSettings::class.java.isAssignableFrom(AppLinkSettingsSelf::class.java)) {
                        throw IllegalArgumentException("tClass必须是ISettings或ILocalSettings的子类")
                    }
                    val store = manager.localSettingsStore
                    val config = manager.config
                    val managerId = manager.managerId
                    instance = (store.instances as ConcurrentHashMap<Any, Any?>)[AppLinkSettingsSelf::class.java] as ILocalSettings?
                    if (instance == null) {
                        val declaration = AppLinkSettingsSelf::class.java.getAnnotation(SettingsDeclaration::class.java)
                        val declaredId = if (declaration == null) "" else declaration.managerId
                        if (managerId != declaredId) {
                            throw IllegalArgumentException(
                                "Settings声明id与Manager不匹配：" + declaredId + " - "
                            )
                        }
                        // Local settings lock the whole store rather than a per-class object, and
                        // a null result from create is not put into the map.
                        synchronized(store) {
                            instance = (store.instances as ConcurrentHashMap<Any, Any?>)[AppLinkSettingsSelf::class.java] as ILocalSettings?
                            if (instance == null) {
                                instance = LocalSettingsStore.create(config)
                                if (instance != null) {
                                    (store.instances as ConcurrentHashMap<Any, Any?>).put(AppLinkSettingsSelf::class.java, instance)
                                }
                            }
                        }
                    }
                }
                // A missing instance leaves settings null, so the next call retries.
                val self = instance as AppLinkSettingsSelf?
                if (self != null) {
                    settings = self.getABSettings()
                }
            }
            cachedSettings = settings
        }
        // Until a value is cached, each call gets a new empty JSONObject, so optInt lookups fall
        // back to their defaults.
        return cachedSettings ?: JSONObject()
    }
}
