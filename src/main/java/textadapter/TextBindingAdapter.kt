package textadapter

import android.widget.TextView

object TextBindingAdapter {
    /** Sets the text only when it changed, so a bound EditText keeps its cursor. */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        if (view.text?.toString() != text?.toString()) view.text = text
    }
}
