package com.image.processing.module.text_recognition

import android.view.View

/**
 * The selection menu of the recognised text: SELECT_ALL selects all of it; CANCEL (also a tap on
 * the text) drops the selection and closes the menu.
 */
class SelectionMenuClickListener(private val fragment: CropImageFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val helper = fragment.copyHelper ?: return
        if (action == SELECT_ALL && helper.textView != null) {
            helper.updateRange(0, helper.textView.length())
            helper.startHandle?.let { helper.showHandle(it) }
            helper.endHandle?.let { helper.showHandle(it) }
            helper.operateMenu?.show()
        } else {
            helper.clearHighlight()
            helper.dismissPopups()
        }
    }

    companion object {
        const val SELECT_ALL = 1
        const val CANCEL = 2
    }
}
