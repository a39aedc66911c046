/*
 * Maps the details fragment's SeekBar progress onto its view model's ddimSteps as a Long clamped
 * to 1..50.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.widget.SeekBar

/**
 * 进度条 - 监听Long类型改变
 */
class ProgressLongSeekListener(private val fragment: AiTextGeneratedGraphDetailsFragment) : SeekBar.OnSeekBarChangeListener {
    /**
     * Called on every progress change; e.g. 0 gives 1, 60 gives 50 and 25 gives 25.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (progress < 1){
            fragment.viewModel.ddimSteps.value = 1
        }else if (progress > 50){
            fragment.viewModel.ddimSteps.value = 50
        }else{
            fragment.viewModel.ddimSteps.value = progress.toLong()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
