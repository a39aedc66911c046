// Stand-in for the settings framework's manager (com.bytedance.news.common.settings), which no
// registry here serves: its stores of settings instances, its config and its id. The ad SDK
// stand-in has no settings service, so none is ever created.
package settings

import settingsstore.LocalSettingsStore
import settingsstore.SettingsStore

class SettingsManager(val managerId: String, val config: SettingsStore.Config) {
    val settingsStore = SettingsStore()
    val localSettingsStore = LocalSettingsStore()
    var initialized = false
        private set

    fun ensureInitialized() {
        initialized = true
    }
}
