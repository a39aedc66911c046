package callback

/** Hears the answer to the library's own permission request. */
interface PermissionRequestCallback {
    fun onGranted()
    fun onDenied(event: String?)
}
