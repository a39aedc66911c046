/*
 * Holds the editor's state, which comes from the fragment's arguments: the received images, the
 * images shown, the selected type id, the child types and the puzzle being edited. The fragment
 * and the click listeners read and write these LiveData fields directly.
 */
package com.image.processing.module.image_splicing

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.BaseViewModel
import com.image.processing.data.bean.ImageBean
import com.image.processing.data.bean.puzzle_bean.PuzzleBean
import com.image.processing.data.bean.puzzle_bean.PuzzleTypeBean

class EditPuzzleViewModel(app: Application, argument: Bundle?) : BaseViewModel(app) {
    // 类型列表
    val typeGroups = LiveDataObserver()

    //第二个类型列表数据集
    val childTypes = MutableLiveData<List<PuzzleTypeBean>>()

    // 默认选中张数
    val selectedTypeId = MutableLiveData(0)

    // 选中第一个类型列表当前下标
    val selectedIndex = MutableLiveData(0)

    //选中第二个类型列表当前下标
    val selectedChildIndex = MutableLiveData(0)

    //当前拼图
    val currentPuzzle = MutableLiveData<PuzzleBean>()

    //是否已经保存
    val isSaved: Boolean?

    // 接收过来的图片列表
    val imageList: List<ImageBean>

    // 预览图片列表展示
    val displayImages: MutableLiveData<List<ImageBean>>

    init {
        isSaved = argument?.getBoolean("save_status", false)

        // The bundle must carry this list, because with no bundle or no list the cast fails.
        imageList = argument?.getParcelableArrayList<ImageBean>("INTENT_PUZZLE_IMAGEBEAN_LIST") as List<ImageBean>
        displayImages = MutableLiveData()
        displayImages.value = imageList

        // 默认选中张数
        selectedTypeId.value = imageList.size
    }
}
