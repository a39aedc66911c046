/*
 * Sets up the color panel as a full-width dialog anchored to the bottom, with no background dim
 * and the bottom_menu_animation style. It then installs a ColorPanelBinder as the bind action.
 * Every constructor argument is passed through to the binder unchanged.
 */
package com.image.processing.module.image_watermark

import android.view.Gravity
import com.image.processing.R
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.image.processing.databinding.DialogShowColorPanelBinding
import com.rainy.dialog.CommonBindDialog
import kotlin.jvm.internal.Ref

class ColorPanelDialogConfigurer(
    private val colorArray: List<DrawPaintColor>,
    private val cancelCallBack: (() -> Unit),
    private val selectColorCallBack: ((DrawPaintColor) -> Unit),
    private val selectColorPosition: Ref.IntRef
) : (CommonBindDialog<DialogShowColorPanelBinding>) -> Unit {
    override fun invoke(dialog: CommonBindDialog<DialogShowColorPanelBinding>) {
        dialog.animationStyle = R.style.bottom_menu_animation
        dialog.setDimAmount(0f)
        dialog.setWidthScale(1f)
        dialog.setGravity(Gravity.BOTTOM)
        dialog.layoutId = R.layout.dialog_show_color_panel
        
        // The binder runs against the binding of the layoutId set just above.
        dialog.bindAction = ColorPanelBinder(colorArray, cancelCallBack, selectColorCallBack, selectColorPosition)
    }
}
