package com.rainy.dialog

import androidx.fragment.app.DialogFragment

class SweetDialog : DialogFragment() {

    /** A button of the dialog: whether a click closes it, and what the click does. */
    class Wrapper(var dismissOnClick: Boolean = true, var clickAction: (() -> Unit)? = null)
}
