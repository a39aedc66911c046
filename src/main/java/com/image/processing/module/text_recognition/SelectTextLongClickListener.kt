/*
 * On a long press of the crop fragment's text view, it selects all of that view's text with the
 * fragment's selection helper. On first use it creates the helper's menu, outside-touch popup and
 * two handles, then reuses them. Old popups and highlight are cleared before the full range is
 * highlighted and the handles and menu are shown. Nothing happens while copyHelper is null.
 */
package com.image.processing.module.text_recognition

import android.text.Spannable
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.image.processing.util.text.SelectFrameLayoutException
import ui.textselect.MenuRefresher

class SelectTextLongClickListener(val fragment: CropImageFragment) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        fragment.copyHelper?.let { helper ->
            val textView = fragment.selectView!!
            // Any padding on the text view makes the long press throw instead of selecting.
            if (textView.paddingLeft > 0 || textView.paddingRight > 0 || textView.paddingTop > 0 || textView.paddingBottom > 0 || textView.paddingStart > 0 || textView.paddingEnd > 0
            ) {
                throw SelectFrameLayoutException("不可给TextView设置padding")
            } else {
                helper.apply {
                    this.context = textView.context
                    this.textView = textView
                    // Re-setting the text as SPANNABLE makes the view hold a Spannable, which the
                    // check below needs before it can highlight.
                    textView.setText(textView.text, TextView.BufferType.SPANNABLE)
                    if (operateMenu == null) {
                        operateMenu = helper.OperateMenu(context)
                    }
                    if (outsidePopup == null) {
                        outsidePopup = helper.OutsideTouchPopup(context)
                    }
                    // Popups and highlight from an earlier selection are removed before the new
                    // one is drawn.
                    dismissPopups()
                    run {
                        clearHighlight()
                        if (startHandle == null) {
                            startHandle = helper.SelectionHandle(true)
                        }
                        if (endHandle == null) {
                            endHandle = helper.SelectionHandle(false)
                        }
                        // selected is the text length, so the range below runs from 0 to the end;
                        // a 12-character text gives 0 to 12.
                        val selected = this.textView.length()
                        if (this.textView.text is Spannable) {
                            spannable = this.textView.text as Spannable
                        }
                        // Empty text shows no selection, yet the long press is still consumed.
                        if (spannable != null && this.textView.text.isNotEmpty()) {
                            updateRange(0, selected)
                            outsidePopup!!.popup.showAtLocation(this.textView, Gravity.NO_GRAVITY, 0, 0)
                            showHandle(startHandle!!)
                            showHandle(endHandle!!)
                            operateMenu!!.show()
                            // Posting defers the menu refresh until after the current UI work,
                            // once the handles and menu have been shown.
                            this.textView.post(MenuRefresher(operateMenu!!))
                        }
                    }
                }
            }
        }
        // The long press is consumed in every case, even when there is no helper.
        return true
    }
}
