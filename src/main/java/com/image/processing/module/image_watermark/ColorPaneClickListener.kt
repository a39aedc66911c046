/*
 * Opens the shared colour dialog when the palette icon is tapped. It passes the base paint
 * colours, the shared selected-index box and a ColorPreviewListener bound to the line panel.
 * Cancelling does nothing.
 */
package com.image.processing.module.image_watermark

import android.view.View
import com.image.processing.data.bean.decal_bean.DrawPaintDataProvider
import com.image.processing.databinding.DialogShowLinePanelBinding
import com.rainy.dialog.ColorDialogBuilder
import kotlin.jvm.internal.Ref

class ColorPaneClickListener(
    private val fragment: BeautifyPictureFragment,
    private val selectedPosition: Ref.IntRef,
    private val dialogBinding: DialogShowLinePanelBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val activity = fragment.requireActivity()

        ColorDialogBuilder.create(ColorPanelDialogConfigurer(
            colorArray = DrawPaintDataProvider.getBasePaintColorList(),
            cancelCallBack = {},
            selectColorCallBack = ColorPreviewListener(dialogBinding),
            selectColorPosition = selectedPosition
        )).show(activity)
    }
}
