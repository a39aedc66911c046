/*
 * On click, cancels the dialog when there is one, then always runs the cancel callback.
 */
package com.image.processing.module.image_watermark

import android.app.Dialog
import android.view.View

class CancelClickListener(
    private val dialog: Dialog?,
    private val cancelCallBack: () -> Unit
) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog?.cancel()
        cancelCallBack.invoke()
    }
}
