/*
 * Click handler that invokes the confirm callback and afterwards cancels the dialog, if one was
 * given.
 */
package com.image.processing.module.image_processing_history

import android.app.Dialog
import android.view.View

class ConfirmClickListener(private val onClickNotarize: () -> Unit, private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClickNotarize()
        dialog?.cancel()
    }
}
