package com.image.processing.module.text_recognition

import android.app.Application
import com.welsalia.base.arch.BaseViewModel

class ExtractionViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Starts false for each new view model instance.
     */
    var isCapturing = false

    /** Whether the camera's torch is on. */
    var flashlightOn = false
}
