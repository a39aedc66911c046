/*
 * Deletes the database record whose timestamp matches the photo on the current pager page, then
 * navigates back.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import com.quaravia.aicameraxiuxiu.data.bean.PhotoAlbumItem
import org.litepal.LitePal

internal suspend fun PhotoFlowFragment.DeletePhotoCoroutine() {
    // 删除当前页对应的数据库记录
    LitePal.where("timestamp = ?", viewModel.photoAlbumList[binding.viewPager2.currentItem].timestamp.toString())
        .findFirst(PhotoAlbumItem::class.java).delete()

    navigateBack()
}
