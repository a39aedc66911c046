/*
 * Persists a written image path as an album item, then hides loading and confirms with a toast.
 * The item is stamped with the current time in milliseconds and the imported zeroTimestamp.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.image.processing.data.adapter.zeroTimestamp
import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper
import java.util.Date

/**
 * 保存为当前 App 相册条目的协程逻辑。
 */
class SaveAlbumItemCoroutine(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope, String?) -> Unit {
    override suspend fun invoke(scope: CoroutineScope, path: String?) {
        PhotoAlbumItem(
            timestamp = Date().time,
            zeroTimestamp = zeroTimestamp,
            photoUrl = path!!
        ).save()
        fragment.viewModel.hideLoading()
        ToastHelper.showToast(fragment, "已成功保存至当前APP相册")
    }
}
