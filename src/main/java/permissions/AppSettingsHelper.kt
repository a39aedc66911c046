package permissions

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

object AppSettingsHelper {

    /** The system's details page of this app, where its permissions are switched on. */
    fun createSettingsIntent(context: Context): Intent =
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
}
