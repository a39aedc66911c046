package com.ss.android.ad.applinksdk.core.activity

import android.app.Activity

class TTDelegateActivity : Activity(){

    /**
     * Empty companion so extension members can be declared on TTDelegateActivity.Companion.
     */
    companion object
}
