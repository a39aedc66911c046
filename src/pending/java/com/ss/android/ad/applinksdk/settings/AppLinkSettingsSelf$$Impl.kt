/*
 * Implements AppLinkSettingsSelf on a SettingsStorage plus shared preferences held by SpManager.
 * When called without an update, updateSettings decides whether to fetch. It compares the stored
 * version with VERSION and the stored token with the latest update token. It then writes the
 * "bda_applink_sdk_ab" value to storage, drops the cached copy, flushes, and saves the update's
 * token. getABSettings serves that value from an in-memory cache, or else parses it from storage
 * and caches it. Clearing the cache in updateSettings is what makes the next read reparse the new
 * data.
 */
package com.ss.android.ad.applinksdk.settings

import android.content.Context
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import services.ServiceFinder
import core.AppContextProvider
import core.InstanceCreator
import core.ServiceLocator
import core.SettingsManager
import core.SpManager
import storage.SettingsStorage
import storage.SettingsUpdate
import exposed.ExposedManager
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import abtest.AbSettingsHolder
import android.text.TextUtils

class `AppLinkSettingsSelf$$Impl`(storage: SettingsStorage?) : AppLinkSettingsSelf {

    companion object {
        /**
         * Compared with the version kept in preferences; a mismatch forces a fetch.
         */
        private const val VERSION = 1836724554

        private val GSON = Gson()
    }

    /**
     * When null, updateSettings writes nothing, and getABSettings returns null unless a value is
     * already cached.
     */
    private var mStorage: SettingsStorage? = null

    private val mStickySettings: MutableMap<String, Any> = ConcurrentHashMap()

    private val mTransientSettings: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * Holds the parsed JSONObject per setting key; updateSettings removes the entry when the
     * stored value changes.
     */
    private val mCachedSettings: MutableMap<String, Any> = ConcurrentHashMap()

    private val mInstanceCreator: InstanceCreator = AppLinkSettingsSelfCreator()

    private val mExposedManager: ExposedManager

    /**
     * May be null; errors are reported only when the service was found.
     */
    private val iEnsure: IEnsure?

    init {
        mStorage = storage

        mExposedManager = ExposedManager.getInstance(AppContextProvider.context())
        iEnsure = ServiceFinder.find(IEnsure::class.java)
    }

    override fun updateSettings(settingsUpdate: SettingsUpdate?) {
        var settingsUpdate = settingsUpdate

        val context: Context? = AppContextProvider.context()
        // The check is repeated inside the lock, so two threads racing here still create only one
        // SpManager.
        if (SpManager.instance == null) {
            synchronized(SpManager::class.java) {
                if (SpManager.instance == null) {
                    SpManager.instance = SpManager(context)
                }
            }
        }
        val spManagerInstance: SpManager? = SpManager.instance
        // A caller-supplied update skips all the fetch decisions and goes straight to writing.
        if (settingsUpdate == null) {
            // getInt throws ClassCastException if the version was stored as a string. The fallback
            // parses that string instead, keeping 0 if parsing fails.
            val settingsVersion: Int = try {
                spManagerInstance!!.prefs.getInt(
                    "key_prefix_version_app_link_settings_com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf",
                    0
                )
            } catch (e: ClassCastException) {
                var intSettingsVersion = 0
                try {
                    intSettingsVersion = Integer.valueOf(
                        spManagerInstance!!.prefs.getString(
                            "key_prefix_version_app_link_settings_com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf",
                            "0"
                        )
                    )
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                e.printStackTrace()
                intSettingsVersion
            }

            // A missing version key reads as 0, which differs from VERSION, so a fetch is made.
            if (VERSION != settingsVersion) {
                settingsUpdate = SettingsManager.getInstance(AppContextProvider.context())
                    .fetch("bytedanceadsdk")
                try {
                    // With useOneSp on, preferences are synced only if the fetch returned data;
                    // otherwise they are always synced.
                    if (mExposedManager.useOneSp) {
                        if (settingsUpdate != null) {
                            spManagerInstance!!.sync()
                        }
                    } else {
                        spManagerInstance!!.sync()
                    }
                } catch (throwable: Throwable) {
                    // If reading useOneSp throws, a fetched update is still synced and the error
                    // is reported.
                    if (settingsUpdate != null) {
                        spManagerInstance!!.sync()
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(throwable, "isUseOneSpForAppSettings error")
                    }
                }
            } else if (spManagerInstance!!.prefs.getString(
                    "app_link_settings_com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf",
                    ""
                ) == spManagerInstance.prefs.getString(
                    if (TextUtils.isEmpty("bytedanceadsdk")) "key_latest_update_token" else "key_latest_update_token_bytedanceadsdk",
                    ""
                )
            ) {
                // The version and tokens match here. A fetch happens only once, to migrate into
                // single preferences, when useOneSp is on and the migration flag is unset.
                try {
                    if (settingsUpdate == null && mExposedManager.useOneSp &&
                        !spManagerInstance.prefs.getBoolean(
                            "key_one_sp_migrate_app_link_settings_com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf",
                            false
                        )
                    ) {
                        settingsUpdate =
                            SettingsManager.getInstance(AppContextProvider.context())
                                .fetch("bytedanceadsdk")
                        try {
                            // Setting the flag stops later calls from fetching again merely to
                            // migrate.
                            spManagerInstance.prefs.edit()
                                .putBoolean(
                                    "key_one_sp_migrate_app_link_settings_com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf",
                                    true
                                ).apply()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } catch (throwable: Throwable) {
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(throwable, "isUseOneSpForAppSettings error")
                    }
                }
            } else {
                // The version matches but the saved token differs from the latest update token, so
                // settings are fetched again.
                settingsUpdate = SettingsManager.getInstance(AppContextProvider.context())
                    .fetch("bytedanceadsdk")
            }
        }
        val storage = this.mStorage

        // Returning here skips saving the token, so a later call with a mismatched token fetches
        // again.
        if (settingsUpdate == null || storage == null) {
            return
        }
        val json = settingsUpdate.json
        // Only this key is written to storage; any other keys in the update are ignored.
        if (json != null && json.has("bda_applink_sdk_ab")) {
            storage.writeCache(json.optString("bda_applink_sdk_ab"))

            // Without this, getABSettings would keep returning the JSON parsed before the update.
            this.mCachedSettings.remove("bda_applink_sdk_ab")

        }

        // The token is saved after the flush, so it marks the stored data as matching that update.
        storage.flush()
        spManagerInstance!!.prefs.edit()
            .putString(
                "app_link_settings_com.ss.android.ad.applinksdk.settings.AppLinkSettingsSelf",
                settingsUpdate.token
            ).apply()
    }

    override fun getABSettings(): JSONObject? {
        var abSettings: JSONObject? = null
        // A cache hit returns without reading storage.
        if (this.mCachedSettings.containsKey("bda_applink_sdk_ab")) {
            return mCachedSettings["bda_applink_sdk_ab"] as JSONObject
        }

        this.mStorage?.let {
            // Invalid storage leaves the result null and uncached, so the next call checks storage
            // again.
            if (it.isValid()) {
                val valueCache = it.readCache()
                // One shared holder instance per class, created on first use
                val instances = ServiceLocator.instances
                var instance = instances[AbSettingsHolder::class.java]
                if (instance == null) {
                    synchronized(ServiceLocator::class.java) {
                        // Read again under the lock, so a thread that lost the race uses the
                        // stored holder instead of adding a second.
                        instance = instances[AbSettingsHolder::class.java]
                        if (instance == null) {
                            val created = AbSettingsHolder()
                            instances[AbSettingsHolder::class.java] = created
                            instance = created
                        }
                    }
                }
                val holder = instance as AbSettingsHolder
                val strValue = valueCache ?: ""
                // Text that does not parse yields an empty JSONObject, so valid storage always
                // gives a cacheable result.
                abSettings = try {
                    JSONObject(strValue)
                } catch (e: Exception) {
                    JSONObject()
                }
            }
        }

        // The result is null only when storage is missing or invalid.
        if (abSettings != null) {
            this.mCachedSettings["bda_applink_sdk_ab"] = abSettings!!
        }
        return abSettings
    }

}
