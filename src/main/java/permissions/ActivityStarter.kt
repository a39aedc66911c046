/*
 * Starts activities from a fragment or an activity, with or without a request code, by passing
 * straight to the platform calls.
 */
package permissions

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment

object ActivityStarter {

    fun startActivity(fragment: Fragment, intent: Intent) {
        fragment.startActivity(intent)
    }

    /**
     * The result comes back to that fragment's onActivityResult.
     */
    @Suppress("DEPRECATION")
    fun startActivityForResult(fragment: Fragment, intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }

    fun startActivityForResult(activity: Activity, intent: Intent, requestCode: Int) {
        activity.startActivityForResult(intent, requestCode)
    }
}
