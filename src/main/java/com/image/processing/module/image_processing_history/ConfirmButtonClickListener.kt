/*
 * Click handler that runs the confirm callback, then cancels the dialog.
 */
package com.image.processing.module.image_processing_history

import android.app.Dialog
import android.view.View

class ConfirmButtonClickListener(private val onClickNotarize: () -> Unit, private val dialog: Dialog?) : View.OnClickListener {
    override fun onClick(view: View?) {
        onClickNotarize()
        // With a null dialog, only the callback runs.
        dialog?.cancel()
    }
}
