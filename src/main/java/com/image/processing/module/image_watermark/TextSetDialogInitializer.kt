/*
 * Sets up the text-watermark bottom dialog each time its binding is ready. It first syncs the
 * tiled icon with viewModel.isTiled, then wires every control to the listener classes that edit
 * the preview and the view model. The size buttons and the size field both go through
 * viewModel.textSize, and bold and italic each keep a local flag. The template and color lists
 * fill their RecyclerViews, and finish turns the preview into a sticker. The color adapter is kept
 * on the fragment and reused across openings.
 */
package com.image.processing.module.image_watermark

import android.app.Dialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.R
import com.image.processing.data.adapter.EditWidgetsColorAdapter
import com.image.processing.data.bean.decal_bean.PicBean
import com.image.processing.databinding.DialogTextSetBinding
import com.rainy.dialog.buttom.CommonBottomDialog
import font.FontClickListener
import kotlin.jvm.internal.Ref

class TextSetDialogInitializer(
    private val fragment: BeautifyPictureFragment,
    private val bottomDialog: CommonBottomDialog<DialogTextSetBinding>,
) : Function2<DialogTextSetBinding, Dialog?, Unit> {

    override fun invoke(binding: DialogTextSetBinding, dialog: Dialog?) {
        if (fragment.viewModel.isTiled.value == true) {
            binding.tiledIc.setImageResource(R.drawable.tiled_select_ic)
        } else {
            binding.tiledIc.setImageResource(R.drawable.tiled_unselect_ic)
        }

        binding.close.setOnClickListener(CancelClickListener(dialog) {})
        binding.inputText.addTextChangedListener(PreviewTextWatcher(binding))
        binding.inputTextSize.addTextChangedListener(TextSizeWatcher(binding, fragment))
        // Kind 0 selects the text-size branch of both step listeners.
        binding.inputAdd.setOnClickListener(IncreaseOrDismissClickListener(0, fragment, binding))
        binding.inputMinus.setOnClickListener(DecreaseOrDismissClickListener(0, fragment, binding))

        // A fresh flag starts false on every setup, whatever typeface the preview currently shows.
        var isBold = Ref.BooleanRef()
        binding.overstriking.setOnClickListener(BoldToggleListener(isBold, binding))

        var isItalic = Ref.BooleanRef()
        binding.incline.setOnClickListener(ItalicToggleListener(isItalic, binding))

        // One span laid out horizontally makes the templates a single scrolling row.
        binding.textRecycleView.layoutManager = StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL)

        // The list receives a copy of fragment.templates, while WidgetItemClickListener looks
        // positions up in fragment.templates itself, so both must keep the same order.
        binding.textRecycleView.adapter = PicItemAdapter(
            ListHelper.getSimpleItemCallback(),
            WidgetItemClickListener(binding, fragment, bottomDialog)
        )

        (binding.textRecycleView.adapter as CommonAdapter<PicBean>)
            .submitList(fragment.templates.toList())

        binding.recyclerViewColor.layoutManager =
            LinearLayoutManager(bottomDialog.requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // The adapter is created once per fragment. Later openings reuse it, reload its colors and
        // replace its click listener.
        if (fragment.colorAdapter == null) {
            fragment.colorAdapter =
                EditWidgetsColorAdapter(R.layout.item_edit_widgets_color)
        }

        binding.recyclerViewColor.adapter = fragment.colorAdapter

        val colorAdapter = fragment.colorAdapter!!
        colorAdapter.setList(listOf(*bottomDialog.resources.getStringArray(R.array.edit_colors_arr)))

        fragment.colorAdapter!!.setOnItemClickListener(TextSetItemListener(binding, fragment))

        binding.finish.setOnClickListener(FinishStickerListener(fragment, binding, dialog))

        binding.font0.setOnClickListener(DefaultFontListener(binding))

        // font1 to font3 pick fonts 1 to 3 of the preview.
        binding.font1.setOnClickListener(FontClickListener(1, binding))

        binding.font2.setOnClickListener(
            FontClickListener(2, binding)
        )

        binding.font3.setOnClickListener(
            FontClickListener(3, binding)
        )

        binding.tiledIc.setOnClickListener(
            TiledToggleListener(binding, fragment)
        )
    }
}
