package startup

import android.app.Activity
import com.rainy.utils.ContextHolder

/**
 * Prepares an activity that another app starts directly (the WeChat entries): the shared
 * application context is in place before the activity's work begins.
 */
class ActivityInitializer private constructor() {

    fun initialize(activity: Activity) {
        ContextHolder.context = activity.applicationContext
    }

    companion object {
        val instance: ActivityInitializer by lazy { ActivityInitializer() }
    }
}
