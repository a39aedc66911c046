/*
 * Shows short or long toasts, and does nothing when the context or message is null. The Fragment
 * overloads pass the fragment's context, so a fragment that is not attached shows nothing.
 */
package toast

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

object ToastHelper {
    fun showToast(context: Context?, message: CharSequence?) {
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showToast(fragment: Fragment?, message: CharSequence?) = showToast(fragment?.context, message)

    fun showLongToast(context: Context?, message: CharSequence?) {
        if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    fun showLongToast(fragment: Fragment?, message: CharSequence?) = showLongToast(fragment?.context, message)
}
