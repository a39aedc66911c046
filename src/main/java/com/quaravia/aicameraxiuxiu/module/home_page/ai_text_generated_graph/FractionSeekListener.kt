/*
 * Maps SeekBar progress onto the view model's strength as a fraction from 0.0 to 1.0, in steps of
 * a tenth.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.ai_text_generated_graph

import android.widget.SeekBar

/**
 * 进度条 - 监听fraction类型改变
 */
class FractionSeekListener(private val fragment: AiTextGeneratedGraphFragment):SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (progress < 0){
            fragment.viewModel.strength.value = 0.0
        }else if (progress > 10){
            fragment.viewModel.strength.value = 1.0
        }else{
            fragment.viewModel.strength.value = progress/10.toDouble()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }
}
