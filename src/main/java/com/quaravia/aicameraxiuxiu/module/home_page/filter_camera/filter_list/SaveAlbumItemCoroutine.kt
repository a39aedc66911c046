package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import kotlinx.coroutines.CoroutineScope
import toast.ToastHelper
import java.util.Calendar
import java.util.Date

/**
 * 保存为当前 App 相册条目的协程逻辑。
 */
class SaveAlbumItemCoroutine(
    private val fragment: FilterListFragment
) : suspend (CoroutineScope, String?) -> Unit {
    /**
     * Path must be non-null; a null path throws before save, so hideLoading and the toast are
     * skipped.
     */
    override suspend fun invoke(scope: CoroutineScope, path: String?) {
        PhotoAlbumItem(
            timestamp = Date().time,
            zeroTimestamp = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis,
            photoUrl = path!!
        ).save()
        fragment.viewModel.hideLoading()
        ToastHelper.showToast(fragment, "已成功保存至当前APP相册")
    }
}
