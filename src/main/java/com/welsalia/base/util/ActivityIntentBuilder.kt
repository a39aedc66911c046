/*
 * Collects extras in one bundle and flags in an int. When a start method is called, it copies both
 * into an intent for the target class. The intent is started from the fragment when the builder
 * was made with one, and from the activity otherwise.
 */
package com.welsalia.base.util

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.Serializable

/**
 * Opens a screen from an activity or a fragment with the extras put here: an activity, or a page
 * (fragment) shown by FragmentContainerActivity, which gets the extras as its arguments.
 */
class ActivityIntentBuilder private constructor(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?
) {
    /**
     * Each public constructor sets exactly one of activity and fragment, which intentFor and start
     * rely on.
     */
    constructor(activity: FragmentActivity) : this(activity, null)
    constructor(fragment: Fragment) : this(null, fragment)

    private val extras = Bundle()
    var flags: Int = 0

    fun putExtra(key: String, value: Any?): ActivityIntentBuilder {
        // Order matters: a List is caught before Serializable. A list of Parcelables becomes a
        // parcelable array list, and any other list is copied into an ArrayList and stored as
        // serializable. An empty list counts as all Parcelables.
        when (value) {
            null -> extras.putString(key, null)
            is String -> extras.putString(key, value)
            is Boolean -> extras.putBoolean(key, value)
            is Int -> extras.putInt(key, value)
            is Long -> extras.putLong(key, value)
            is Parcelable -> extras.putParcelable(key, value)
            is List<*> -> if (value.all { it is Parcelable }) {
                extras.putParcelableArrayList(key, ArrayList(value.map { it as Parcelable }))
            } else {
                extras.putSerializable(key, ArrayList(value))
            }
            is Serializable -> extras.putSerializable(key, value)
            else -> throw IllegalArgumentException("$key: ${value.javaClass.name} cannot be an extra")
        }
        return this
    }

    fun startFragment(fragmentClass: Class<out Fragment>) {
        val intent = intentFor(FragmentContainerActivity::class.java)
            .putExtra(FragmentContainerActivity.FRAGMENT_CLASS, fragmentClass.name)
        start(intent)
    }

    fun startActivity(activityClass: Class<out Activity>, options: Bundle?) {
        start(intentFor(activityClass), options)
    }

    private fun intentFor(target: Class<*>): Intent {
        val context = activity ?: fragment!!.requireContext()
        // The bundle is copied at this point, so extras put after a start do not reach that
        // intent.
        return Intent(context, target).putExtras(extras).addFlags(flags)
    }

    private fun start(intent: Intent, options: Bundle? = null) {
        if (fragment != null) fragment.startActivity(intent, options) else activity!!.startActivity(intent, options)
    }
}
