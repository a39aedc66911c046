package com.ralveza.camera.widget

/** Told when the preview's aspect ratio changes and when its use cases are set up again. */
interface RetainHelper {
    fun onRatioChanged()

    fun onReady()
}
