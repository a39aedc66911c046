/*
 * Loads every stored PhotoAlbumItem from LitePal, groups the items into one PhotoAlbum per
 * zeroTimestamp, and returns the albums in reverse of their sorted order. onDataLoaded notifies
 * the registered EmptyStateListener when the list is empty. The LiveData fields carry page state
 * such as loading, edit mode and management mode.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welsalia.base.arch.LoadType
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbum
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.base.MYBaseListViewModel
import org.litepal.LitePal
import java.text.SimpleDateFormat
import java.util.Date

class PhotoAlbumListViewModel(app: Application) : MYBaseListViewModel<PhotoAlbum>(app) {

    // 用于通知UI页面没有图片时的显示
    interface EmptyStateListener {
        fun onEmpty()
    }
    var emptyStateListener: EmptyStateListener? = null

    val isLoading = MutableLiveData(false)

    val isEditMode = MutableLiveData(false)

    // 管理模式:显示每张图片的选择框
    val tabManager = MutableLiveData(false)

    val toastMessage = MutableLiveData<String>()

    val subtitle = MutableLiveData<String>()

    override suspend fun loadData(): List<PhotoAlbum> {

        val photoAlbums = mutableListOf<PhotoAlbum>()

        // 查询全部
        val allPhotos = LitePal.findAll(PhotoAlbumItem::class.java).sortedWith(ZeroTimestampComparator<PhotoAlbumItem>())

        // 根据时间戳对PhotoAlbumItem进行分组,
        val photoAlbumGroupedByCreateTime = allPhotos.groupBy {
            it.zeroTimestamp
        }.mapKeys { (timestamp, album) ->
            photoAlbums.add(
                PhotoAlbum(
                    timestamp,
                    timestamp?.let {SimpleDateFormat("yyyy年MM月dd日").format(Date(it))},//日期转换操作
                    album
                )
            )
        }.let {
            photoAlbums
        }

        // 倒序排列
        return photoAlbumGroupedByCreateTime.reversed()
    }

    override fun onDataLoaded(list: List<PhotoAlbum>?, loadType: LoadType) {
        super.onDataLoaded(list, loadType)

        // 如果无数据,页面显示空状态
        if (list!!.isEmpty()) {
            emptyStateListener?.onEmpty()
        }
    }

    override fun resetOnResume() {
        super.resetOnResume()

        isLoading.value = false
    }
}
