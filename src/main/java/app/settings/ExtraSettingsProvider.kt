package app.settings

/** Further settings an app-link host may give (none are read yet). */
interface ExtraSettingsProvider
