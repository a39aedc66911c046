package permissions

import android.content.Context
import com.permissionx.guolindev.PermissionX

object AppLinkDispatcher {

    /** Whether every one of [permissions] is already held. */
    fun hasPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { PermissionX.isGranted(context, it) }
}
