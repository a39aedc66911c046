// Stand-in for the settings framework's stores (com.bytedance.news.common.settings), which no
// registry here serves: the settings instances by interface and their creation locks. Instances
// come from the settings classes the config can build (the framework's generated ones).
package settingsstore

import com.bytedance.news.common.settings.api.annotation.ILocalSettings
import com.bytedance.news.common.settings.api.annotation.ISettings
import java.util.concurrent.ConcurrentHashMap

class SettingsStore {
    val instances = ConcurrentHashMap<Class<*>, Any>()
    val locks = HashMap<Class<*>, Any>()

    /** Builds the settings instances of one manager. */
    fun interface Config {
        fun create(): Any?
    }

    companion object {
        @JvmStatic
        fun create(config: Config): ISettings? = config.create() as? ISettings
    }
}

class LocalSettingsStore {
    val instances = ConcurrentHashMap<Class<*>, Any>()

    companion object {
        @JvmStatic
        fun create(config: SettingsStore.Config): ILocalSettings? = config.create() as? ILocalSettings
    }
}
