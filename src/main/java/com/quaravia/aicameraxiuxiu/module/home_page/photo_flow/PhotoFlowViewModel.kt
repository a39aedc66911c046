/*
 * Reads pager arguments from a Bundle and builds the photo list for PhotoFlowFragment. A
 * photo_album_timestamp of 0 means the passed photo_album_list is used as is; any other value
 * loads LitePal rows whose zeroTimestamp matches and sorts them by timestamp ascending.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import android.app.Application
import android.os.Bundle
import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import com.quaravia.aicameraxiuxiu.module.base.MYBaseViewModel
import org.litepal.LitePal

class PhotoFlowViewModel(app: Application, bundle: Bundle?) :
    MYBaseViewModel(app) {
    // 读取传入的参数
    val position = bundle?.getInt("position")
    val albumTimestamp = bundle?.getLong("photo_album_timestamp", 0L)


    val photoAlbumList =
        ArrayList<PhotoAlbumItem>().apply {
            val list = bundle?.getParcelableArrayList<PhotoAlbumItem>("photo_album_list") ?: null
            // With no bundle the timestamp is null, so the database branch runs; a timestamp of 0
            // with no list makes addAll throw.
            if (albumTimestamp != null && albumTimestamp == 0L) { // 使用传入的列表
                addAll(list!!)
            } else { // 按时间戳从数据库查询
                val all = LitePal.findAll(PhotoAlbumItem::class.java).filter { it.zeroTimestamp == albumTimestamp }
                addAll(all.sortedWith(AlbumTimestampComparator()))
            }
        }


    // 相册时间戳比较器 (升序)
    class AlbumTimestampComparator : Comparator<PhotoAlbumItem> {
        override fun compare(o1: PhotoAlbumItem, o2: PhotoAlbumItem): Int = compareValues(o1.timestamp, o2.timestamp)
    }


}
