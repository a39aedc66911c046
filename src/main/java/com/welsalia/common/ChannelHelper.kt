package com.welsalia.common

import android.app.Activity
import android.content.pm.PackageManager
import log.core.Logger

/** The distribution channel, from the manifest's meta-data "CHANNEL". */
object ChannelHelper {

    /** Logged each time a permission rationale is shown. */
    const val permissionEvent = "permission_request"

    /** The events logged in this run (no analytics SDK is served, so they stay here and in the log). */
    val loggedEvents: MutableList<String> = ArrayList()

    fun getChannel(activity: Activity): String? {
        val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL")
    }

    fun logEvent(event: String) {
        loggedEvents.add(event)
        Logger.info("event %s", event)
    }
}
