/*
 * Holds state for previewing partitioned images. It reads the image list, partition index and save
 * flag from the launch Bundle, and exposes result bitmaps for observers to fill in.
 */
package com.image.processing.module.image_segmentation

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle

import androidx.lifecycle.MutableLiveData

import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.ImageBean

class PartitionPreviewViewModel(app: Application, bundle: Bundle?) : BaseViewModel(app) {

    val imageList: MutableLiveData<List<ImageBean>> =
        MutableLiveData(bundle?.getParcelableArrayList<ImageBean>("INTENT_PUZZLE_IMAGEBEAN_LIST") as List<ImageBean>)

    /**
     * This is null when the bundle is null, and 0 when the key is absent.
     */
    val partitionIndex = bundle?.getInt("INTENT_PARTITION_INDEX")

    val resultBitmaps = MutableLiveData<List<Bitmap>>() // 无默认值

    val saveStatus = bundle?.getBoolean("save_status", false)
}
