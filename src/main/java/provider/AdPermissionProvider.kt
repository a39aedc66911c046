package provider

import android.app.Activity
import android.content.Context
import delegate.PermissionCallback
import java.util.ArrayList

/**
 * Checks and requests permissions for the download library (also api./hostservice.
 * PermissionChecker: check is hasPermissions). Implemented by ad.provider.impl.AdPermissionProviderImpl.
 */
interface AdPermissionProvider {
    fun onRequestPermissionsResult(activity: Activity, requestCode: Int, permissions: ArrayList<String>, grantResults: IntArray)
    fun hasPermissions(context: Context, permissions: MutableList<String>): Boolean
    fun requestPermission(activity: Activity, permissions: ArrayList<String>, callback: PermissionCallback): Boolean
}
