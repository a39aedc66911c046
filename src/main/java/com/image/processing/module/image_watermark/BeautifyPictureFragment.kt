/*
 * Builds the picture-beautifying screen around an image given by path. It sizes the sticker area
 * to that image's aspect ratio and puts DecalTabFragment into fl_view. It also sets up a hidden
 * line panel with brush/eraser buttons and a colour strip. Images that arrive as
 * EditImageModelEvent on the main thread are added to stickView as stickers through
 * setBackgroundImage. The EventBus registration made in initView is undone in onDestroy. The
 * highlighted colour index lives in one Ref.IntRef, which LinePanelColorSelector and
 * ColorPaneClickListener write and the strip adapter reads when binding.
 */
package com.image.processing.module.image_watermark

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.BaseViewHolder
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.image.processing.R
import com.image.processing.data.adapter.EditWidgetsColorAdapter
import com.image.processing.data.bean.ImageBean
import com.image.processing.data.bean.decal_bean.DrawPaintColor
import com.image.processing.data.bean.decal_bean.DrawPaintDataProvider
import com.image.processing.data.bean.decal_bean.PicBean
import com.image.processing.databinding.FragmentBeautifyPictureBinding
import com.image.processing.module.image_watermark.decal.DecalTabFragment
import com.qmuiteam.qmui.layout.QMUILinearLayout
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import event2.EditImageModelEvent
import drawable.BitmapStickerDrawable
import drawing.ColorSelectionItem
import com.image.processing.util.draw.EraserPaint
import immersive.ImmersiveUtils

class BeautifyPictureFragment : BaseVMFragment<FragmentBeautifyPictureBinding, BeautifyPictureViewModel>() {

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)
        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = viewLifecycleOwner
        topBar?.setTitle("")

        // 注册EventBus
        EventBus.getDefault().register(this)

        // Both immersive calls take the activity, so they style the whole window, not just this
        // fragment.
        ImmersiveUtils.applyImmersive(activity)
        ImmersiveUtils.applyStatusBarStyle(activity)

        //模板
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fl_view, DecalTabFragment())
            .commit()

        // Only the file header is read here (inJustDecodeBounds), so no pixels are decoded. For
        // example, a 4000x3000 photo gives the ratio "4000:3000" and takes the landscape branch.
        // There the width matches the parent and ConstraintLayout derives the height from the
        // ratio.
        viewModel.imagePath?.let {
            val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            BitmapFactory.decodeFile(it, options)
            val originalWidth = options.outWidth
            val originalHeight = options.outHeight

            val stickContainer = binding.stickContainer
            val layoutParams = stickContainer.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = "$originalWidth:$originalHeight" // 设置宽高比例

            // A square image is not wider than tall, so it takes the else branch and fills the
            // height instead.
            if (originalWidth > originalHeight) {
                // 宽度铺满，高度根据比例计算
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = 0  // 0表示根据比例计算高度
            } else {
                // 高度铺满，宽度根据比例计算
                layoutParams.width = 0  // 0表示根据比例计算宽度
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }

            stickContainer.layoutParams = layoutParams
        }

        //Line Panel
        val linePanelBinding = binding.dialogShowLinePanel
        // The panel starts hidden. Cancel and submit both only hide it again; neither changes the
        // paint state.
        binding.dialogShowLinePanel.root.visibility = View.GONE
        linePanelBinding.btnCancel.setOnClickListener {
            binding.dialogShowLinePanel.root.visibility = View.GONE
        }
        linePanelBinding.btnSubmit.setOnClickListener {
            binding.dialogShowLinePanel.root.visibility = View.GONE
        }
        // Brush and eraser are mutually exclusive: selecting one clears the other. The chosen one
        // draws on the board, and the size bar sets its stroke size.
        val paintManager = binding.drawBoardView.paintManager
        // The field is seeded with the paint manager's current selection, so the panel shows the
        // right state before any button is tapped.
        linePanelBinding.selectDrawPaint = ObservableField(paintManager.getSelection())
        linePanelBinding.btnSepan.setOnClickListener {
            linePanelBinding.btnSepan.isSelected = true
            linePanelBinding.btnRubber.isSelected = false
            // This needs at least one ColorSelectionItem marked selected, or first() throws
            // NoSuchElementException.
            paintManager.currentDrawColor = ColorSelectionItem.instances.first { it.isSelected.get() }
            linePanelBinding.selectDrawPaint!!.set(paintManager.getSelection())
        }
        linePanelBinding.btnRubber.setOnClickListener {
            linePanelBinding.btnSepan.isSelected = false
            linePanelBinding.btnRubber.isSelected = true
            // The eraser always uses the first preset, so the size bar then changes that preset's
            // stroke.
            paintManager.currentDrawColor = EraserPaint.presets.first()
            linePanelBinding.selectDrawPaint!!.set(paintManager.getSelection())
        }

        // The index is boxed in a Ref.IntRef so the adapter below and both click listeners share
        // and change one value. Starting at 0 means the first swatch is bordered at first display.
        val currentSelectedPosition = Ref.IntRef().also { it.element = 0 }
        // The adapter fills each row from this resource array by position. The array therefore
        // needs at least as many entries as the list submitted below.
        val colorList = resources.getIntArray(R.array.colorList)

        linePanelBinding.mListHorizontal.adapter = object : CommonAdapter<DrawPaintColor>(
            diffCallback = ListHelper.getSimpleItemCallback(),
            itemClickListener = LinePanelColorSelector(currentSelectedPosition, linePanelBinding, colorList, this@BeautifyPictureFragment)
        ) {
            override fun getLayoutId(): Int = R.layout.item_color

            override fun onBindViewHolder(holder: BaseViewHolder<ViewDataBinding>, position: Int) {
                super.onBindViewHolder(holder, position)

                val llContainer = holder.itemView.findViewById<QMUILinearLayout>(R.id.llRoot)
                llContainer.setBackgroundColor(colorList[position])
                // Only the row whose position equals the shared index gets the 4px light border.
                // Every other row has its border reset to 0, because recycled holders may still
                // carry an old border.
                if (position == currentSelectedPosition.element) {
                    llContainer.setBorderWidth(4)
                    llContainer.setBorderColor(Color.parseColor("#CECEF6"))
                } else {
                    llContainer.setBorderWidth(0)
                    llContainer.setBorderColor(0)
                }
            }
        }
        (linePanelBinding.mListHorizontal.adapter as CommonAdapter<DrawPaintColor>).submitList(DrawPaintDataProvider.getBasePaintColorList())
        // The palette dialog gets the same index box and panel binding, so a pick made there moves
        // the highlight in this strip.
        linePanelBinding.ivColorPane.setOnClickListener(ColorPaneClickListener(this, currentSelectedPosition, linePanelBinding))
    }

    // 使用EventBus订阅事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun editBPImageModel(editBPImageModelEvent: EditImageModelEvent) {
        // 在这里处理接收到的图片事件
        setBackgroundImage(editBPImageModelEvent.imageBean)
    }

    /**
     * This balances the register call in initView. Without it, EventBus would keep this fragment
     * and deliver events to it after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        // 反注册EventBus
        EventBus.getDefault().unregister(this)
    }

    /**
     * Each call adds one more sticker and never replaces earlier ones. Any path starting with
     * "http", including https, is fetched asynchronously by Glide. Every other path is decoded
     * synchronously on the calling thread.
     */
    fun setBackgroundImage(bpImageBean: ImageBean) {
        val path = bpImageBean.path
        if (path != null && path.startsWith("http")) {
            //网络图片先加载为Bitmap
            Glide.with(this).asBitmap().load(bpImageBean.path).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val displayMetrics = DisplayMetrics()
                    requireActivity().windowManager?.defaultDisplay?.getMetrics(displayMetrics)
                    val bitmapStickerDrawable = BitmapStickerDrawable(BitmapDrawable(resource))
                    binding.stickView.addSticker(bitmapStickerDrawable)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })
        } else {
            //本地用之前的加载
            val bitmap = BitmapFactory.decodeFile(bpImageBean.path)
            val bitmapStickerDrawable = BitmapStickerDrawable(BitmapDrawable(bitmap))
            binding.stickView.addSticker(bitmapStickerDrawable)
        }
    }

    /**
     * If isSaving holds false, the comparison is true, so the flag becomes true. If it holds true,
     * or null, it becomes false.
     */
    fun toggleSaveState() {
        viewModel.isSaving.value = viewModel.isSaving.value == false
    }

    /**
     * Koin builds the view model with this fragment's arguments, which arrive as the Bundle that
     * BeautifyPictureViewModel reads img_path and save_status from.
     */
    override val viewModel: BeautifyPictureViewModel by viewModel { parametersOf(arguments) }

    var colorAdapter: EditWidgetsColorAdapter? = null

    //图片模板数据
    val templates = mutableListOf(
        PicBean(R.drawable.dialog_text_bg_0, "dialog_text_bg_0", false),
        PicBean(R.drawable.dialog_text_bg_1, "fragment_template_text_bg_1", false),
        PicBean(R.drawable.dialog_text_bg_2, "fragment_template_text_bg_2", false),
        PicBean(R.drawable.dialog_text_bg_3, "fragment_template_text_bg_3", false),
        PicBean(R.drawable.dialog_text_bg_4, "fragment_template_text_bg_4", false),
        PicBean(R.drawable.dialog_text_bg_5, "fragment_template_text_bg_5", false),
    )

    override fun hasTopBar(): Boolean = false

}
