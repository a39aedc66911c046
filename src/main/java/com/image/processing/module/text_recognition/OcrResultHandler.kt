/*
 * Handles an OCR result for the crop fragment. A failed or empty result only shows a toast.
 * Otherwise the text is stored in the view model and the copy, select-all and cancel menu is
 * built. The fragment's selectable text view is then wired to the listeners in this package.
 */
package com.image.processing.module.text_recognition

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.welsalia.ocr.OcrResult
import com.image.processing.R
import log.core.Logger
import toast.ToastHelper
import ui.textselect.TextSelectionHelper

class OcrResultHandler(private val fragment: CropImageFragment) : (OcrResult) -> Unit {
    override fun invoke(result: OcrResult) {
        // An unsuccessful result and an empty text take the same path: a retry toast, with no
        // change to the fragment's state or views.
        if (!result.isSuccess || result.ocrText.isEmpty()) {
            ToastHelper.showToast(fragment, "识别失败，请稍重新识别")
            return
        }

        val text = result.ocrText
        Logger.info("提取到的文本==$text")
        fragment.viewModel.resultText.value = text

        val menu: View =
            LayoutInflater.from(fragment.requireContext()).inflate(R.layout.view_select_text_operate, null)
        // Each result replaces any earlier selection helper; SelectTextLongClickListener reads it
        // back through fragment.copyHelper, so long presses do nothing before this runs.
        fragment.copyHelper = TextSelectionHelper(menu, R.drawable.select_text_view_arrow)

        val copy = menu.findViewById<TextView>(R.id.it_copy)
        val selectAll = menu.findViewById<TextView>(R.id.it_select_all)
        val cancel = menu.findViewById<TextView>(R.id.it_cancel)

        copy.setOnClickListener(ActionClickListener(fragment, CropImageFragment.defaultCode))
        selectAll.setOnClickListener(SelectionMenuClickListener(fragment, SelectionMenuClickListener.SELECT_ALL))
        cancel.setOnClickListener(SelectionMenuClickListener(fragment, SelectionMenuClickListener.CANCEL))

        val selectView = fragment.selectView
        // The view shows the value stored just above, so the view model and the view hold the same
        // text.
        selectView?.text = fragment.viewModel.resultText.value
        selectView?.setOnLongClickListener(SelectTextLongClickListener(fragment))
        selectView?.setOnTouchListener(CropImageTouchListener(fragment))
        // A plain click on the text cancels the selection, the same action as the menu's cancel
        // item.
        selectView?.setOnClickListener(SelectionMenuClickListener(fragment, SelectionMenuClickListener.CANCEL))
    }
}
