/*
 * Wires up the color panel dialog once its layout is bound. The cancel and submit buttons get
 * click listeners, and the recycler view gets a ColorPanelAdapter filled with colorArray. One
 * selectColorPosition ref is shared by the adapter, the item callback and the submit listener, so
 * all three read and write the same selected index.
 */
package com.image.processing.module.image_watermark

import android.app.Dialog
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.image.processing.databinding.DialogShowColorPanelBinding
import kotlin.jvm.internal.Ref

class ColorPanelBinder(
    private val colorArray: List<DrawPaintColor>,
    private val cancelCallBack: (() -> Unit),
    private val selectColorCallBack: ((DrawPaintColor) -> Unit),
    private val selectColorPosition: Ref.IntRef
) : (DialogShowColorPanelBinding, Dialog) -> Unit {
    override fun invoke(dialogBinding: DialogShowColorPanelBinding, dialog: Dialog) {
        dialogBinding.btnCancel.setOnClickListener(CancelClickListener(dialog, cancelCallBack))
        // Submit receives only the plain color values. Whatever value it reports back is wrapped
        // in a new DrawPaintColor before selectColorCallBack is called.
        dialogBinding.btnSubmit.setOnClickListener(
            ColorSelectClickListener(
                dialog,
                { selectColorCallBack(DrawPaintColor(it)) },
                colorArray.map { it.color },
                selectColorPosition
            )
        )
        // The adapter is attached first. The cast on the next statement then calls submitList on
        // that same instance.
        dialogBinding.recyclerView.adapter = ColorPanelAdapter(
            colorArray,
            selectColorPosition,
            ListHelper.getSimpleItemCallback(),
            ColorPanelSelectCallback(
                colorArray, selectColorPosition, selectColorCallBack, dialogBinding
            )
        )
        (dialogBinding.recyclerView.adapter as CommonAdapter<DrawPaintColor>).submitList(
            colorArray
        )
    }
}
