/*
 * Forward the built-in AlertDialog's positive, negative and cancel events to the DialogBuilder's
 * listener and do nothing when it has none. The index of the clicked button is not passed on.
 */
package builtin

import android.content.DialogInterface
import model.DialogBuilder

/** The built-in AlertDialog's buttons, handing each click to the dialog's listener. */
class PositiveClickListener(private val info: DialogBuilder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        info.listener?.onPositiveClick(dialog)
    }
}

class NegativeClickListener(private val info: DialogBuilder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        info.listener?.onNegativeClick(dialog)
    }
}

/**
 * Runs when the dialog is cancelled, not when it is closed by a button.
 */
class CancelListener(private val info: DialogBuilder) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface) {
        info.listener?.onCancel(dialog)
    }
}
