package app.deeplink

import app.download2.DownloadCursorParser
import app.settings.ExtraSettingsProvider
import app.settings.SettingsProvider

object AppLinkSdk {

    @JvmField
    var settings: SettingsProvider? = null
    @JvmField
    var extraSettings: ExtraSettingsProvider? = null
    @JvmField
    var romInfo: DownloadCursorParser? = null

    /**
     * Creates an empty default provider on first use, so this never returns null. A provider set
     * from outside is kept.
     */
    fun getSettings(): SettingsProvider {
        if (this.settings == null) {
            this.settings = object : SettingsProvider {}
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
}
