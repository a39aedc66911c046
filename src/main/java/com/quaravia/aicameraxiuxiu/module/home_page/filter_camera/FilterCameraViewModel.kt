/*
 * Holds the filter camera screen's state as LiveData: flags that all start false, and a brightness
 * level starting at 50, which the seek bar listener writes.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel

class FilterCameraViewModel(
    app: Application
) : MYBaseViewModel(app) {

    val isLock = MutableLiveData(false)
    val oGridStatus = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val oFlashStatus = MutableLiveData(false)
    val brightnessCount = MutableLiveData(50)

    val brightnessStatus = MutableLiveData(false)

}
