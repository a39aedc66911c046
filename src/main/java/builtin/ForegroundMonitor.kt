/*
 * Tracks whether the host app is in the background by counting started activities. Once
 * ForegroundCallbacks is registered as activity lifecycle callbacks, it updates the counter and
 * isBackground while holding a lock on ForegroundMonitor. Readers take the volatile flags without
 * locking.
 */
package builtin

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** The host app's foreground state as the library's own lifecycle callbacks see it. */
object ForegroundMonitor {
    @JvmStatic
    val instance: ForegroundMonitor get() = this

    @JvmField
    @Volatile
    var registered = false

    @JvmField
    @Volatile
    var isBackground = false

    /**
     * Counts activities between onStart and onStop; it changes only under the ForegroundMonitor
     * lock.
     */
    internal var startedActivities = 0
}

/** Counts started activities: none started means the app is in the background. */
class ForegroundCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        synchronized(ForegroundMonitor) {
            ForegroundMonitor.startedActivities++
            ForegroundMonitor.isBackground = false
        }
    }

    override fun onActivityStopped(activity: Activity) {
        synchronized(ForegroundMonitor) {
            // The count never drops below zero, for example when a stop arrives for an activity
            // that started before the callbacks were registered.
            if (ForegroundMonitor.startedActivities > 0) ForegroundMonitor.startedActivities--
            ForegroundMonitor.isBackground = ForegroundMonitor.startedActivities == 0
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
