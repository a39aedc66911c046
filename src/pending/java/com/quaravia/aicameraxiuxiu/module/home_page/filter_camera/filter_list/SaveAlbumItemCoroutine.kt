package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.adapter.DialogHelper
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import java.util.Date
import util.ToastHelper

/**
 * 保存为当前 App 相册条目的协程逻辑。
 */
class SaveAlbumItemCoroutine(
    private val fragment: FilterListFragment
) {
    /**
     * Path must be non-null; a null path throws before save, so hideLoading and the toast are
     * skipped.
     */
    suspend operator fun invoke(path: String?) {
        PhotoAlbumItem(
            time = Date().time,
            albumId = DialogHelper.albumId(),
            imagePath = path!!
        ).save()
        fragment.viewModel.hideLoading()
        ToastHelper.showToast(fragment, "已成功保存至当前APP相册")
    }
}
