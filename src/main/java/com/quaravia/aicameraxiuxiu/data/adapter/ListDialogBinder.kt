/*
 * Fills a list-selection dialog: sets the title, shows the DialogBean list in a one-column
 * vertical grid, and wires the close and confirm buttons. Confirming toasts the chosen index,
 * dismisses the dialog, then hands the index to the callback.
 */
package com.quaravia.aicameraxiuxiu.data.adapter

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.blankj.utilcode.util.ToastUtils
import com.quaravia.aicameraxiuxiu.data.bean.DialogBean
import com.quaravia.aicameraxiuxiu.databinding.DialogListLayoutBinding

class ListDialogBinder(
    private val fragmentActivity: FragmentActivity,
    private val title: String,
    private val list: List<DialogBean>,
    private val onClickNotarize:(selectIndex:Int)->Unit
) : Function2<DialogListLayoutBinding, Dialog?, Unit> {
    override fun invoke(binding: DialogListLayoutBinding, dialog: Dialog?) {
        binding.title.text = title
        binding.recyclerView.layoutManager =
            GridLayoutManager(fragmentActivity, 1, GridLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = ListDialogAdapter(
            ListHelper.getSimpleItemCallback(),
            ApplyFilterCoroutine(list)
        )
        (binding.recyclerView.adapter as CommonAdapter<DialogBean>).submitList(
            list
        )

        binding.dialogClose.setOnClickListener {
            // A null dialog is skipped silently.
            dialog?.dismiss()
        }
        binding.dialogNotarize.setOnClickListener {

            // The first bean whose selectStatus is true wins; with none selected, or all flags
            // null, the index is -1 and the callback still receives it.
            val indexOfFirst = list.indexOfFirst { it.selectStatus?.get() == true }

            ToastUtils.showShort(indexOfFirst.toString())
            dialog?.dismiss()
            onClickNotarize(indexOfFirst)

        }

    }
}
