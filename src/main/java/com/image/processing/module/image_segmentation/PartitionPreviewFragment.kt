/*
 * Decodes the first image, cuts it into equal tiles by the view model's partition mode, and shows
 * the tiles in a swipeable banner. A change to imageList decodes and splits the image into
 * resultBitmaps. A change to resultBitmaps rebuilds the adapter and indicator, hands them to the
 * banner and puts the tile count on the save button. Both observers follow the view lifecycle.
 */
package com.image.processing.module.image_segmentation

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.BR
import com.image.processing.R
import com.image.processing.databinding.FragmentPartitionPreviewBinding
import com.to.aboomy.pager2banner.ScaleInTransformer
import immersive.ImmersiveUtils
import indicator.BannerIndicator
import log.core.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PartitionPreviewFragment :
    BaseVMFragment<FragmentPartitionPreviewBinding, PartitionPreviewViewModel>() {
    override fun hasTopBar(): Boolean = false

    override val viewModel: PartitionPreviewViewModel by viewModel { parametersOf(arguments) }

    companion object {
        const val INDEX_ZERO=0
    }
    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        binding.viewModel = viewModel
        binding.page = this
        binding.lifecycleOwner = this

        topBar?.setTitle("")
        ImmersiveUtils.applyStatusBarStyle(activity)
        ImmersiveUtils.applyImmersive(activity)

        viewModel.imageList.observe(viewLifecycleOwner) {
            // If the file fails to decode, resultBitmaps is left unchanged. The list must hold at
            // least one image, or the indexing throws.
            val bitmap= BitmapFactory.decodeFile(viewModel.imageList.value!![INDEX_ZERO].path) ?: return@observe
            // Arguments are rows, then columns. Mode 3 cuts a 900 by 900 image into nine 300 by
            // 300 tiles. Any unknown mode falls back to the two-column split of mode 0.
            viewModel.resultBitmaps.value = when (viewModel.partitionIndex) {
                0 -> splitBitmap(bitmap, 1, 2)  // 左右
                1 -> splitBitmap(bitmap, 2, 1)  // 上下
                2 -> splitBitmap(bitmap, 2, 2)  // 四等分
                3 -> splitBitmap(bitmap, 3, 3)  // 九宫格
                else -> splitBitmap(bitmap, 1, 2)
            }
            Logger.info("分割图片长度===${viewModel.resultBitmaps.value!!.size}")
        }
        viewModel.resultBitmaps.observe(viewLifecycleOwner) {

            binding.saveBtn.text = "保存(${it.size})"
           val adapter = object : CommonAdapter<Bitmap>(
               BR.viewModel, diffCallback = ListHelper.getSimpleItemCallback()
           ) {
               override fun getLayoutId(): Int = R.layout.banner_item
           }
            // The tiles are copied into a new list, so the adapter gets its own list object.
            val listBitmap = mutableListOf<Bitmap>()
                      for (piece in viewModel.resultBitmaps.value!!) {
                          listBitmap.add(piece)
                      }
                      adapter.submitList(listBitmap)
            // banner indicator
            val indicator = BannerIndicator(requireContext())
            indicator.apply {
                indicatorColor = 0
                indicatorSelectColor = 0
                pointRadio = 2f
                setBackgroundColor(requireActivity().getColor(R.color.transparent))
            }
            binding.banner.viewPager2.setPageTransformer(
                ScaleInTransformer()
            )
            binding.banner.setAutoPlay(false)
            // 替换 Banner 原有的指示器
            val banner = binding.banner
            // This runs on every new result; setIndicator removes the previous indicator view
            // before adding the new one, so none is duplicated.
            banner.setIndicator(indicator)
                      banner.setAdapter(adapter)
        }



    }

     fun splitBitmap(original: Bitmap, rows: Int, cols: Int): List<Bitmap> {

        // Integer division drops the remainder. A 1001 pixel wide image split into 2 columns gives
        // two 500 pixel tiles and leaves the last pixel column out.
        val width = original.width / cols
        val height = original.height / rows
        val result = mutableListOf<Bitmap>()

        // Tiles are added row by row, left to right, so index i*cols+j holds the tile at row i,
        // column j.
        for (i in 0 until rows) {
            for (j in 0 until cols) {
                val x = j * width
                val y = i * height
                val partition = Bitmap.createBitmap(original, x, y, width, height)
                result.add(partition)
            }
        }
        return result
    }
}
