package permissions

import android.content.Context
import android.content.Intent

object ResultListener {

    fun containsPermission(permissions: List<String>, permission: String): Boolean = permissions.contains(permission)

    /** The page where the user can grant [permissions] by hand: the app's settings page. */
    fun createPermissionIntent(context: Context, permissions: List<String>): Intent =
        AppSettingsHelper.createSettingsIntent(context)
}
