/*
 * Runs a collage editor with two horizontal type lists, a range bar and a puzzle view. A tap on
 * the first list sets the selected type id and calls selectType. selectType sets how many images
 * are shown, loads that group's child types into the second list and shows the first child's
 * puzzle. A tap on the second list calls showPuzzle. Range bar moves edit the coordinates of
 * whichever puzzle showPuzzle stored last and then reapply it.
 */
package com.image.processing.module.image_splicing

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.welsalia.base.arch.BaseVMFragment
import com.welsalia.base.arch.list.ListHelper
import com.welsalia.base.arch.list.adapter.CommonAdapter
import com.image.processing.R
import com.image.processing.data.bean.ImageBean
import com.image.processing.data.bean.puzzle_bean.PuzzleBean
import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean
import com.image.processing.databinding.FragmentEditPuzzleBinding
import immersive.ImmersiveUtils
import kotlinx.coroutines.launch
import log.core.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class EditPuzzleFragment : BaseVMFragment<FragmentEditPuzzleBinding, EditPuzzleViewModel>() {
    var rootView: View? = null

    companion object {
        const val DEFAULT_TYPE_INDEX = 0
    }

    /**
     * Makes displayImages hold exactly value images. Extra slots repeat the first image, and a
     * smaller value keeps the first ones. With images a, b, c, a value of 5 gives a, b, c, a, a,
     * and a value of 2 gives a, b.
     */
    fun updateDisplayList(value: Int) {
        val filteredList = ArrayList<ImageBean>()
        // 理论最大值
        val maxCount = viewModel.imageList.size
        // 目标
        val targetCount = value
        if (targetCount > maxCount) {
            // 遍历填充数据
            for (i in 0 until maxCount) {
                filteredList.add(viewModel.imageList[i])
            }
            // 计算需要填充的数量
            val diff = targetCount - maxCount
            // 填充相同的数据
            for (i in 0 until diff) {
                filteredList.add(viewModel.imageList[0])
            }
            viewModel.displayImages.value = filteredList
        } else if (targetCount < viewModel.imageList.size) {
            // 遍历填充数据
            for (i in 0 until targetCount) {
                filteredList.add(viewModel.imageList[i])
            }
            viewModel.displayImages.value = filteredList
        } else {
            viewModel.displayImages.value = viewModel.imageList
        }
    }

    override fun hasTopBar(): Boolean {
        return false
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        super.initView(view, savedInstanceState)

        activity.let {
            ImmersiveUtils.applyImmersive(it)
            ImmersiveUtils.applyStatusBarStyle(it)
        }
        // the collage's container, captured when it is saved
        rootView = view

        // The fragment and view model are exposed to the data-binding layout, and the lifecycle
        // owner lets bound LiveData refresh the views.
        binding.page = this
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // seek改变拼图高度比例 (the bar reports its left, lower value first)
        binding.seekBar.setOnRangeListener { low, big ->
            lifecycleScope.launch {
                adjustPuzzleHeight(big, low)
            }
        }

        binding.recycleViewType01.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recycleViewType01.adapter = object : CommonAdapter<PuzzleTypeBean>(
            diffCallback = ListHelper.getSimpleItemCallback(),
            itemClickListener = TypeItemClickListener(this@EditPuzzleFragment)
        ) {
            override fun getLayoutId(): Int = R.layout.item_puzzle_type_01
        }.apply {
            submitList(viewModel.typeGroups.list)
        }

        // 第二个类型列表初始化
        binding.recycleViewType02.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recycleViewType02.adapter = object : CommonAdapter<PuzzleTypeBean>(
            diffCallback = ListHelper.getSimpleItemCallback(),
            itemClickListener = ChildItemClickListener(this@EditPuzzleFragment)
        ) {
            override fun getLayoutId(): Int = R.layout.item_puzzle_type_02
        }.apply {
            // The list is filled here with whatever childTypes holds now, and selectType resubmits
            // it each time a group is chosen.
            submitList(viewModel.childTypes.value)
        }

        // the pictures shown in the collage's faces
        viewModel.displayImages.observe(viewLifecycleOwner) {
            binding.puzzleView.setImages(it)
        }

        // 选中类型变化时刷新
        viewModel.selectedTypeId.observe(viewLifecycleOwner) {
            selectType(it)
        }

        Logger.info("id：${viewModel.selectedTypeId.value}")
        // The starting id equals the number of received images, so 3 images select group 3 and
        // show 3 images. The observer above also runs selectType for the current value once the
        // view becomes active.
        if (viewModel.selectedTypeId.value != 1) {
            selectType(viewModel.selectedTypeId.value!!)
        }
    }

    /**
     * The fragment's arguments Bundle goes through Koin as the view model's constructor parameter,
     * and the image list comes from it.
     */
    override val viewModel: EditPuzzleViewModel by viewModel { parametersOf(arguments) }

    /**
     * Position serves as both a group index and an image count: 0 and 1 show 2 images, and any
     * other value shows that many. The chosen group and its first child are marked selected, every
     * other group and its children are cleared, and the first child's puzzle is shown if it has
     * one.
     */
    fun selectType(position: Int) {
        if (position != 0 && position != 1) {
            updateDisplayList(position)
        } else {
            updateDisplayList(2)
        }
        viewModel.typeGroups.list.forEachIndexed { index, it ->
            if (position == index) {
                it.select.set(true)
                viewModel.childTypes.value = it.childPuzzleTypeList
                viewModel.childTypes.value?.forEachIndexed { i, data ->
                    if (i == 0) {
                        data.select.set(true)
                    } else {
                        data.select.set(false)
                    }
                }
                (binding.recycleViewType02.adapter as CommonAdapter<PuzzleTypeBean>).submitList(viewModel.childTypes.value)

                if (viewModel.selectedTypeId.value != 1) {
                    if (viewModel.childTypes.value!!.isNotEmpty()) {
                        viewModel.childTypes.value!![0].puzzleBean?.let {
                            showPuzzle(viewModel.childTypes.value!![0].puzzleBean)
                        }
                    }
                } else {
                    if (viewModel.childTypes.value!!.isNotEmpty()) {
                        viewModel.childTypes.value!![0].puzzleBean?.let {
                            showPuzzle(viewModel.childTypes.value!![0].puzzleBean)
                        }
                    }
                }
            } else {
                it.select.set(false)
                it.childPuzzleTypeList?.forEach { data ->
                    data.select.set(false)
                }
            }
        }
    }

    // 显示拼图
    fun showPuzzle(data: PuzzleBean?) {
        viewModel.currentPuzzle.value = data!!
        requireActivity().runOnUiThread {
            binding.puzzleView.setConfig(data)
        }
    }

    // 调整拼图高度
    private fun adjustPuzzleHeight(big: Float, low: Float) {
        val range = big - low
        val ration = range / 100
        val reverseRatio = (2 - ration)
        val height = 270 * reverseRatio
        Logger.info("ration：${ration}")
        viewModel.currentPuzzle.value?.coordinates?.forEachIndexed { faceIndex, face ->
            face.coordinates?.forEachIndexed { index, data ->
                if (faceIndex == 0) {
                    if (index == 2 || index == 3) {
                        Logger.info("${data.y} ration: ${reverseRatio} height：${height}")
                        data.y = height
                    }
                } else {
                    if (index == 0 || index == 1) {
                        data.y = height
                    }
                }
            }
        }
        // Reapplies the edited puzzle so the view redraws with the new coordinates.
        showPuzzle(viewModel.currentPuzzle.value)
    }
}
