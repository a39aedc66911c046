/*
 * The CheckLoginAndVip callback for repeat use of FirstRunFeature2Gate. When granted is true it
 * requests write-storage permission and then opens a cropping selector for one photo, whose result
 * goes to AiGraphPhotoPickHandler.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.welsalia.permission.PermissionRequester.requestPermissionsFromActivity
import com.quaravia.aicameraxiuxiu.util.EmptyUnitLambda
import com.quaravia.aicameraxiuxiu.util.FalseLambda
import com.image.processing.util.PhotoSelectorLauncher
import app.picture.PictureRequest

class WriteStoragePermissionRequester(private val fragment: PhotoAlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val activity = fragment.requireActivity()
            // Same request as the first-use path in FirstRunFeature2Gate, except for the result
            // handler passed last.
            activity.requestPermissionsFromActivity(listOf("android.permission.WRITE_EXTERNAL_STORAGE"), "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。", "未获得权限,无法继续", EmptyUnitLambda, FalseLambda, PhotoSelectorLauncher(activity, PictureRequest().apply {
                this.isCrop = true
                this.selectMaxNum = 1
                this.isMoveCrop = true
                this.isShowCropGrid = true
                this.isHideBottomControls = true
            }, AiGraphPhotoPickHandler(fragment)))
        }
    }
}
