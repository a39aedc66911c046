package provider

import app.download2.ServiceLocator
import com.google.gson.Gson
import settings.SettingsProvider

/** A typed view of the host's download settings: the settings JSON read into getType()'s class. */
abstract class ProviderBase<T> {
    abstract fun getType(): Class<T>

    /** Asks the settings' source to refresh; nothing by default. */
    open fun reload() {}

    fun getConfig(): T? {
        val settings = ServiceLocator[SettingsProvider::class.java]?.settings ?: return null
        return Gson().fromJson(settings.toString(), getType())
    }
}
