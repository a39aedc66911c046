package app.switches

import app.deeplink.AppLinkSdk
import org.json.JSONObject

/**
 * 各开关均从空的 JSONObject 读取，因此始终取默认值。
 */
internal object SwitchFlags {
    /**
     * The getters run once, on first read; later reads return the cached value.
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
     * The cast throws ClassCastException unless settings is SettingsImpl; a failed lazy
     * initializer is retried on the next read.
     */
    private object AutoInterceptModeGetter : () -> Int {
        override fun invoke(): Int {
            AppLinkSdk.settings as AppLinkSdk.SettingsImpl
            // optInt returns the fallback 0 because the object has no keys.
            return JSONObject()
                    .optInt("auto_intercept_mode", 0)
        }
    }
    
    private object AutoInterceptOptimizeGetter : () -> Boolean {
        override fun invoke(): Boolean {
            AppLinkSdk.settings as AppLinkSdk.SettingsImpl
            return JSONObject()
                    .optBoolean("auto_intercept_optimize", true)
        }
    }
    
    private object ApplinkNewDependImplGetter : () -> Boolean {
        override fun invoke(): Boolean {
            AppLinkSdk.settings as AppLinkSdk.SettingsImpl
            return JSONObject()
                    .optBoolean("applink_enable_new_depend_impl", false)
        }
    }
    
    private object EnableAutoInterceptGlobalGetter : () -> Boolean {
        override fun invoke(): Boolean {
            AppLinkSdk.settings as AppLinkSdk.SettingsImpl
            return JSONObject()
                    .optBoolean("enable_auto_intercept_global", false)
        }
    }
}
