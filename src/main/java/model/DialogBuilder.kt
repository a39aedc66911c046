/*
 * Holds a dialog's context, texts, icon and outside-touch setting, filled in field by field and
 * handed to DialogProvider.createDialog; its listener is told of the button clicks and cancel.
 */
package model

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable

/** What a download dialog shows and whom its buttons tell (also dialog.DialogBuilder). */
class DialogBuilder(@JvmField val context: Context) {
    @JvmField var title: String? = null
    @JvmField var message: String? = null
    @JvmField var positiveText: String? = null
    @JvmField var negativeText: String? = null
    /**
     * Defaults to true unless a caller clears it.
     */
    @JvmField var cancelOnTouchOutside: Boolean = true
    @JvmField var icon: Drawable? = null
    @JvmField var listener: DialogListener? = null

    interface DialogListener {
        fun onPositiveClick(dialog: DialogInterface)
        fun onNegativeClick(dialog: DialogInterface)
        fun onCancel(dialog: DialogInterface)
    }
}
