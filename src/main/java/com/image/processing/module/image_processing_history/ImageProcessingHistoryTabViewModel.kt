/*
 * Holds the tab screen's state: a start flag from the arguments, the shown tab's function index,
 * and the manage-mode flag.
 */
package com.image.processing.module.image_processing_history

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.ProcessingMenu

class ImageProcessingHistoryTabViewModel(app: Application, bundle: Bundle?) :
    BaseViewModel(app) {
    /**
     * False when there are no arguments or no such key.
     */
    val startStatus = bundle?.getBoolean("start_status", false) ?: false

    // 页面当前展示的菜单
    val pageIndex = MutableLiveData(ProcessingMenu.functionNames.run { ProcessingMenu.functionIndices[0] })

    val changed = MutableLiveData(false)
}
