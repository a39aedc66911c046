/*
 * Handles taps on the first type list by storing the tapped item's id as the selected type id,
 * after which the fragment selects that row by its position.
 */
package com.image.processing.module.image_splicing

import android.view.View
import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean
import listener.ItemClickCallback

class TypeItemClickListener(val fragment: EditPuzzleFragment) : ItemClickCallback<PuzzleTypeBean> {
    override fun onItemClick(itemView: View, view: View, item: PuzzleTypeBean, position: Int) {
        fragment.viewModel.selectedTypeId.value = item.id
        fragment.selectType(position)
    }
}
