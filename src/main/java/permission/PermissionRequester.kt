package permission

import android.app.Activity
import android.content.Context

/** The ad runtime's permission service (not com.welsalia.permission.PermissionRequester). */
interface PermissionRequester {
    fun checkPermissions(context: Context, permissions: List<String>): Boolean
    fun requestPermissions(activity: Activity, permissions: List<String>, listener: ResultListener)

    /** Hears whether the permissions were granted, with the ones still missing. */
    interface ResultListener {
        fun onPermissionResult(granted: Boolean, list: List<String>)
    }
}
