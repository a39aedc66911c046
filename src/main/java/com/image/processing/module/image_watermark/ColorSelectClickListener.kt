/*
 * On click, cancels the dialog when there is one and reports the color string at the selected
 * index.
 */
package com.image.processing.module.image_watermark

import android.app.Dialog
import android.view.View
import kotlin.jvm.internal.Ref

class ColorSelectClickListener(
    private val dialog: Dialog?,
    private val selectColorCallBack: (selectColor: String) -> Unit,
    private val colorArray: List<String>,
    private val selectColorPosition: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog?.cancel()
        // The shared IntRef is read at click time, so the index picked most recently is used.
        selectColorCallBack.invoke(colorArray[selectColorPosition.element])
    }
}
