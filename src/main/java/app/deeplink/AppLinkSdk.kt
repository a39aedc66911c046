package app.deeplink

import app.download2.ServiceLocator
import app.settings.ExtraSettingsProvider
import org.json.JSONObject
import settings.SettingsProvider

object AppLinkSdk {

    @JvmField
    var settings: SettingsProvider? = null
    @JvmField
    var extraSettings: ExtraSettingsProvider? = null
    @JvmField
    var romInfo: RomInfo? = null

    /**
     * Creates the default provider on first use, so this never returns null. A provider set
     * from outside is kept.
     */
    fun getSettings(): SettingsProvider {
        if (this.settings == null) {
            this.settings = SettingsImpl()
        }
        return settings!!
    }

    /**
     * Same lazy default as getSettings, for the extra settings.
     */
    fun getExtraSettings(): ExtraSettingsProvider {
        if (extraSettings == null) extraSettings = object : ExtraSettingsProvider {}
        return extraSettings!!
    }

    @JvmField
    val EMPTY: String = ""

    /** The default settings: the host's download settings, empty while the host has none. */
    class SettingsImpl : SettingsProvider {
        override fun getSettings(): JSONObject =
            ServiceLocator.get(SettingsProvider::class.java)?.settings ?: JSONObject()
    }

    /** The device ROM the event parameters name (rom_name, rom_version). */
    class RomInfo
}
