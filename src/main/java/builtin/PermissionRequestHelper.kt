package builtin

import callback.PermissionRequestCallback

/** Keeps the callback of the library's own pending permission request. */
class PermissionRequestHelper {
    @Volatile
    var resultCallback: PermissionRequestCallback? = null
}
