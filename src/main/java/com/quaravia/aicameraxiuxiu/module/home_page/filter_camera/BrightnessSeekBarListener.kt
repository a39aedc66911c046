/*
 * Mirrors the brightness seek bar into the view model and applies it to the activity window; touch
 * start and stop do nothing.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera

import android.widget.SeekBar

class BrightnessSeekBarListener(
    val fragment: FilterCameraFragment
): SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        fragment.viewModel.brightnessCount.value = progress
        val window = fragment.requireActivity().window
        val attributes = window.attributes
        // Progress is read as a percentage: 50, the view model's default, gives 0.5.
        attributes.screenBrightness = progress / 100f
        window.setAttributes(attributes)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
