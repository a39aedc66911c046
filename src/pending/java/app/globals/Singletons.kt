package app.globals

import androidx.activity.d

/**
 * Holds two shared instances, built when this object is first accessed.
 */
object Singletons {
    val activityHelper= d()
    val adApi= com.bytedance.sdk.openadsdk.api.a_2()
}
