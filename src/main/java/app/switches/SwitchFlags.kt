/*
 * Exposes four feature switches. Each is read once, on first access, from the AppLinkSdk settings
 * JSON through a getter object passed to lazy. The value is then cached for the life of the
 * process, so later settings changes are not seen, and a missing key yields that getter's default.
 */
package app.switches

import app.deeplink.AppLinkSdk

/**
 * 各开关从 AppLinkSdk 的设置（宿主的下载设置）读取，缺省时取默认值。
 */
internal object SwitchFlags {
    /**
     * Defaults to true when the key is absent, unlike the other two Boolean switches, which
     * default to false.
     */
    val autoInterceptOptimize: Boolean
        by lazy(AutoInterceptOptimizeGetter)

    val autoInterceptMode: Int
        by lazy(AutoInterceptModeGetter)

    val enableAutoInterceptGlobal: Boolean
        by lazy(EnableAutoInterceptGlobalGetter)

    val applinkEnableNewDependImpl: Boolean
        by lazy(ApplinkNewDependImplGetter)

    /**
     * Each getter casts the settings to SettingsImpl to reach its JSON.
     */
    private object AutoInterceptModeGetter : () -> Int {
        override fun invoke(): Int {
            // optInt returns the fallback 0 when the settings have no such key.
            return (AppLinkSdk.getSettings() as AppLinkSdk.SettingsImpl).settings
                    .optInt("auto_intercept_mode", 0)
        }
    }
    
    private object AutoInterceptOptimizeGetter : () -> Boolean {
        override fun invoke(): Boolean {
            return (AppLinkSdk.getSettings() as AppLinkSdk.SettingsImpl).settings
                    .optBoolean("auto_intercept_optimize", true)
        }
    }
    
    private object ApplinkNewDependImplGetter : () -> Boolean {
        override fun invoke(): Boolean {
            return (AppLinkSdk.getSettings() as AppLinkSdk.SettingsImpl).settings
                    .optBoolean("applink_enable_new_depend_impl", false)
        }
    }
    
    private object EnableAutoInterceptGlobalGetter : () -> Boolean {
        override fun invoke(): Boolean {
            return (AppLinkSdk.getSettings() as AppLinkSdk.SettingsImpl).settings
                    .optBoolean("enable_auto_intercept_global", false)
        }
    }
}
