package com.ss.android.ad.applinksdk.core.activity

import action.Action
import android.app.Activity

class TTDelegateActivity : Activity(){

    companion object {
        /** What the library asked the delegate activity to run (d_3 in the callers). */
        @JvmField
        var action: Action? = null
    }
}
