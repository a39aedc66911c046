/*
 * Dialog key listener whose behaviour depends on kind. Kind 0 consumes every key event. Any other
 * kind calls the BaseDialog back callback when the back key is released, then lets default
 * handling continue.
 */
package app.dialog

import android.content.DialogInterface
import android.view.KeyEvent
import androidx.fragment.app.DialogFragment
import com.quaravia.aicameraxiuxiu.module.base.MYBaseDialogFragment
import com.rainy.dialog.BaseDialog

class DialogKeyListener(
    private val fragment: DialogFragment,
    private val kind: Int
) : DialogInterface.OnKeyListener {
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        when (kind) {
            0 -> {
                MYBaseDialogFragment::class.java.cast(fragment)
                return true
            }

            else -> {
                // Throws ClassCastException if the fragment is not a BaseDialog.
                val dialog1 = BaseDialog::class.java.cast(fragment)
                // 返回键抬起时回调
                if (keyCode == 4 && event.action == 1)
                    dialog1.onBackListener?.invoke()
                return false
            }
        }
    }
}
