package permissions

import androidx.fragment.app.FragmentActivity
import com.permissionx.guolindev.PermissionX

/**
 * One runtime permission request, handed to PermissionX (which asks through the activity's
 * RequestMultiplePermissions contract). Refusals are reported before a partial grant.
 */
class PermissionRequest(private val activity: FragmentActivity?) {

    val permissions: MutableList<String> = ArrayList()

    fun addPermissions(permissions: List<String>): PermissionRequest {
        for (permission in permissions) {
            if (!ResultListener.containsPermission(this.permissions, permission)) this.permissions.add(permission)
        }
        return this
    }

    fun request(callback: PermissionCallback) {
        val activity = activity ?: return
        val neverAskAgain = ArrayList<String>()
        PermissionX.init(activity)
            .permissions(permissions)
            // Called with the permanently refused permissions; the request callback still follows.
            .onForwardToSettings { _, deniedList -> neverAskAgain.addAll(deniedList) }
            .request { allGranted, grantedList, deniedList ->
                if (deniedList.isNotEmpty()) callback.onDenied(ArrayList(deniedList), neverAskAgain.isNotEmpty())
                if (grantedList.isNotEmpty()) callback.onGranted(ArrayList(grantedList), allGranted)
            }
    }
}
