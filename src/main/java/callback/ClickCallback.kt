package callback

import android.view.View

/** A binding's click listener: tells the binding which of its click sources was clicked. */
class ClickCallback(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        listener._internalCallbackOnClick(sourceId, v)
    }

    interface Listener {
        fun _internalCallbackOnClick(sourceId: Int, view: View?)
    }
}
