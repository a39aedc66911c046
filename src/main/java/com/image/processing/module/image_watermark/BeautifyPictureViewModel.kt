/*
 * Holds this screen's state. It reads the image path and save flag from the argument bundle and
 * exposes LiveData for saving, the current paint colour and text styling defaults. captureView
 * renders a view to a bitmap.
 */
package com.image.processing.module.image_watermark

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.widget.FrameLayout
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.decal_bean.DrawPaintDataProvider

class BeautifyPictureViewModel(app: Application, bundle: Bundle?) : BaseViewModel(app) {
    /**
     * Without a bundle, both imagePath and saveStatus are null. With a bundle but no save_status
     * key, saveStatus is false.
     */
    val imagePath: String? = bundle?.getString("img_path")
    val isSaving = MutableLiveData(false)
    val saveStatus: Boolean? = bundle?.getBoolean("save_status", false)
    val currentColor = MutableLiveData(DrawPaintDataProvider.getCurrentUseColor(app))

    /**
     * The bitmap takes the view's current size, so the view must already be laid out. A zero width
     * or height makes createBitmap throw IllegalArgumentException.
     */
    fun captureView(view: FrameLayout): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    val isTextBold = MutableLiveData(false)
    val textColor = MutableLiveData<String>("#000000")
    val textSize = MutableLiveData<Float>(14f)
    val isTiled = MutableLiveData(false)
}
