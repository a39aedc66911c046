package com.ss.android.ad.applinksdk.core.activity

import action.Action
import android.app.Activity
import android.os.Bundle

/**
 * The library's transparent activity (also paidownloadlib.activity.TTDelegateActivity): started
 * from the application context with a "type" extra, it runs in the foreground the work the
 * library left in [action], then closes.
 */
class TTDelegateActivity : Activity() {

    companion object {
        /** What the library asked the delegate activity to run (d_3 in the callers). */
        @JvmField
        var action: Action? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A later assignment replaces an earlier pending one, so the work is taken once.
        val pending = action
        action = null
        pending?.run()
        finish()
    }
}
