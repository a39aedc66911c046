/*
 * Holds the values that the cropping page reads from its arguments, plus a LiveData for a bitmap.
 */
package com.image.processing.module.image_segmentation

import android.app.Application
import android.graphics.Bitmap
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.ImageBean

class CroppingViewModel(app: Application, bundle: Bundle?) : BaseViewModel(app) {
    val imageBeans: List<ImageBean> =
        bundle?.getParcelableArrayList<ImageBean>("INTENT_PUZZLE_IMAGEBEAN_LIST") as List<ImageBean>

    /**
     * Both flags are null only when no bundle was given, and otherwise default to false.
     */
    val saveStatus:Boolean? = bundle?.getBoolean("save_status", false)

    val backStatus:Boolean? = bundle?.getBoolean("back_status", false)

    val bitmapLiveData: MutableLiveData<Bitmap> = MutableLiveData<Bitmap>()

}
