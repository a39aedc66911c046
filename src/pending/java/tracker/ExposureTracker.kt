/*
 * Wraps a Runnable in a Task that takes the activity from the exposure manager's weak reference
 * and looks up its view-info map. Any Throwable raised while walking that map is passed, with the
 * message "Run task failed", to a call on the manager.
 */
package tracker

import android.view.View
import com.bytedance.applog.exposure.ViewExposureManager
import java.util.WeakHashMap

class ExposureTracker (
    val exposureManager: ViewExposureManager,
) {
    val task = Task(
        Runnable {
            val weakActivity = exposureManager.b.a
            // Ends without work when the activity has been collected or has no entry in
            // activitiesMap.
            val activity = weakActivity.get() ?: return@Runnable
            try {
                val infoMap: WeakHashMap<View, ViewInfo> =
                    exposureManager.activitiesMap[activity] ?: return@Runnable
                for ((view, viewInfo) in infoMap) {
                    // 首个条目即抛出异常，由下方统一记录
                    throw NullPointerException()
                }
            } catch (th: Throwable) {
                exposureManager.d.z.h(7, th, "Run task failed")
            }
        },
    )
}
