/*
 * Maps the details fragment's SeekBar progress onto its view model's guidanceScale, clamped to the
 * range 1.0 to 30.0.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.widget.SeekBar

/**
 * 进度条 - 监听double类型改变
 */
class ProgressDoubleSeekListener(private val fragment: AiTextGeneratedGraphDetailsFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Runs on every change, since fromUser is ignored; e.g. 0 gives 1.0, 40 gives 30.0 and 7 gives
     * 7.0.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (progress < 1){
            fragment.viewModel.guidanceScale.value = 1.0
        }else if (progress > 30){
            fragment.viewModel.guidanceScale.value = 30.0
        }else{
            fragment.viewModel.guidanceScale.value = progress.toDouble()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
