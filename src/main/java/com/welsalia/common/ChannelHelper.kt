package com.welsalia.common

import android.app.Activity
import android.content.pm.PackageManager

/** The distribution channel, from the manifest's meta-data "CHANNEL". */
object ChannelHelper {
    fun getChannel(activity: Activity): String? {
        val info = activity.packageManager.getApplicationInfo(activity.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("CHANNEL")
    }
}
