/*
 * Handles taps on the second type list: the tapped row becomes the only selected row, and the
 * fragment shows that row's puzzle if it has one.
 */
package com.image.processing.module.image_splicing

import android.view.View
import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean
import listener.ItemClickCallback
import toast.ToastHelper

class ChildItemClickListener(val fragment: EditPuzzleFragment) : ItemClickCallback<PuzzleTypeBean> {
    override fun onItemClick(itemView: View, view: View, item: PuzzleTypeBean, position: Int) {
        fragment.viewModel.childTypes.value?.forEachIndexed { i, it ->
            it.select.set(i == position)
            if (i == position) {
                it.select.set(true)
                val puzzleBean = it.puzzleBean
                if (puzzleBean != null) {
                    fragment.showPuzzle(puzzleBean)
                    // This ends only this row's step, so the loop still goes on to clear the
                    // selection of later rows.
                    return@forEachIndexed
                }

                // 当类型为第二个时
                fragment.viewModel.selectedTypeId.value?.let {
                    if (it == 1) {
                        ToastHelper.showToast(fragment, "第二个类型")
                    }
                }
            } else {
                it.select.set(false)
            }
        }
    }
}
