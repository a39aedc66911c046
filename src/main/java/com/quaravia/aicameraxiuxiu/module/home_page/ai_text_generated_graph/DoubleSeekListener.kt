/*
 * Maps the SeekBar's integer progress onto the fragment view model's guidanceScale, clamped to the
 * range 1.0 to 30.0.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.widget.SeekBar

/**
 * 进度条 - 监听double类型改变
 */
class DoubleSeekListener(private val fragment: AiTextGeneratedGraphFragment):SeekBar.OnSeekBarChangeListener {
    /**
     * Runs on every change, whether from the user or from code, since fromUser is ignored; e.g. 0
     * gives 1.0, 45 gives 30.0 and 12 gives 12.0.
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
