/*
 * Maps SeekBar progress onto the view model's steps as a Long clamped to 1..50.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.widget.SeekBar

/**
 * 进度条 - 监听Long类型改变
 */
class LongSeekListener(private val fragment: AiTextGeneratedGraphFragment):SeekBar.OnSeekBarChangeListener {
    /**
     * Called on every progress change; e.g. 0 gives 1, 80 gives 50 and 20 gives 20.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (progress < 1){
            fragment.viewModel.steps.value = 1
        }else if (progress > 50){
            fragment.viewModel.steps.value = 50
        }else{
            fragment.viewModel.steps.value = progress.toLong()
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
