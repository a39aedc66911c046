package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel

class FilterCameraViewModel(
    app: Application
) : MYBaseViewModel(app) {

    /**
     * Every state flag starts as false.
     */
    val isFilterVisible = MutableLiveData(false)
    val isLoading = MutableLiveData(false)
    val isSaving = MutableLiveData(false)
    val isSaveSuccess = MutableLiveData(false)
    /**
     * Brightness is stored as seek bar progress; 50 of 100 means half brightness.
     */
    val brightness = MutableLiveData(50)

    val isFinished = MutableLiveData(false)

}
