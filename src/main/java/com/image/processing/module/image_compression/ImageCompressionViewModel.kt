/*
 * Compression screen state. It reads the image path and save flag from the arguments Bundle, holds
 * the selected quality and format indices as LiveData, and keeps the option lists they index into.
 */
package com.image.processing.module.image_compression

import android.app.Application
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.compression_bean.ImageFormatBean

class ImageCompressionViewModel(application: Application, args: Bundle?) :
    BaseViewModel(application) {

    val imagePath = args?.getString("img_path")
    val saveStatus = args?.getBoolean("save_status", false)

    /**
     * Holds an index into qualityOptions, not a percentage.
     */
    val quality = MutableLiveData(ImageCompressionFragment.defaultIndex)
    val qualityOptions = arrayListOf(30, 60, 85, 100)

    val formatIndex = MutableLiveData(0)

    /**
     * WEBP_LOSSY exists only from API 30, so older devices get just JPEG and PNG, and format index
     * 2 exists only when this is true.
     */
    val supportsLossyWebp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    val formatOptions = if (supportsLossyWebp) {
        arrayListOf(
            ImageFormatBean(Bitmap.CompressFormat.JPEG, "jpg"),
            ImageFormatBean(Bitmap.CompressFormat.PNG, "png"),
            ImageFormatBean(Bitmap.CompressFormat.WEBP_LOSSY, "webp")
        )
    } else {
        arrayListOf(
            ImageFormatBean(Bitmap.CompressFormat.JPEG, "jpg"),
            ImageFormatBean(Bitmap.CompressFormat.PNG, "png")
        )
    }

}
