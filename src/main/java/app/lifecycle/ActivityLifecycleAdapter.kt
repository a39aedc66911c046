/*
 * Implements the activity lifecycle callbacks with empty bodies, so subclasses override only
 * created, resumed, paused or stopped. Started, destroyed and save-instance-state are final and
 * stay no-ops.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    final override fun onActivityStarted(activity: Activity) {}

    final override fun onActivityDestroyed(activity: Activity) {}

    final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
