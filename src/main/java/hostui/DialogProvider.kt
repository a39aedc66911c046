package hostui

import android.app.Dialog
import android.content.Context
import model.DialogBuilder

/** The ad runtime's UI service: shows the library's toasts and builds its dialogs. */
interface DialogProvider {
    fun showToast(context: Context, message: String)
    fun createDialog(info: DialogBuilder): Dialog?
}
