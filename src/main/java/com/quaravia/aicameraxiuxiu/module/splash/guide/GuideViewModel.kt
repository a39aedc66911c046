package com.quaravia.aicameraxiuxiu.module.splash.guide

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quaravia.aicameraxiuxiu.R
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel

class GuideViewModel(app: Application) : MYBaseViewModel(app) {
    /** Taps so far; the binding moves on to the next picture, and to the home tabs after the last. */
    val step = MutableLiveData(0)

    /** The picture shown, as the guide page's background. */
    val picRes = MutableLiveData(R.drawable.guide_0)
}
