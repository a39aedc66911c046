package permissions

/** The outcome of a [PermissionRequest]. */
interface PermissionCallback {

    /** Some or all of the permissions were granted; [isAllGranted] tells whether nothing was refused. */
    fun onGranted(permissions: java.util.ArrayList<String>, isAllGranted: Boolean)

    /** These permissions were refused; [isNeverAskAgain] when one of them may no longer be asked for. */
    fun onDenied(permissions: java.util.ArrayList<String>, isNeverAskAgain: Boolean)
}
