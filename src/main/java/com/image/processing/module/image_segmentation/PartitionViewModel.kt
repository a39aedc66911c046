/*
 * Holds the image list, save flag and selected index for a partition screen, all read from a
 * Bundle that must carry the list.
 */
package com.image.processing.module.image_segmentation

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.ImageBean

class PartitionViewModel(app: Application, bundle: Bundle) : BaseViewModel(app) {

    val imageList =
        bundle.getParcelableArrayList<ImageBean>("INTENT_PUZZLE_IMAGEBEAN_LIST")!!

    val saveStatus = bundle.getBoolean("save_status", false)

    /**
     * Selection starts at the first image.
     */
    val selectedIndex = MutableLiveData(0)
}
