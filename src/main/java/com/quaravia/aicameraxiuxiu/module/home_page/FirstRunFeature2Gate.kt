/*
 * Gates picking a photo for the AI graph screen on the feature_first_2 first-use flag. The first
 * call marks the flag done and goes straight to the storage-permission request. Later calls run
 * CheckLoginAndVip, and its callback, WriteStoragePermissionRequester, makes the same request.
 */
package com.quaravia.aicameraxiuxiu.module.home_page

import com.welsalia.permission.PermissionRequester.requestPermissionsFromActivity
import com.quaravia.aicameraxiuxiu.util.CheckLoginAndVip
import com.quaravia.aicameraxiuxiu.util.EmptyUnitLambda
import com.quaravia.aicameraxiuxiu.util.FalseLambda
import com.image.processing.util.PhotoSelectorLauncher
import com.rainy.ktx.isFirstUse
import com.rainy.ktx.setFirstUseDone
import app.picture.PictureRequest

class FirstRunFeature2Gate(private val fragment: PhotoAlbumListFragment) : (Boolean) -> Unit {
    override fun invoke(widen: Boolean) {
        if (!isFirstUse("feature_first_2")) {
            CheckLoginAndVip.check(fragment.requireActivity(), WriteStoragePermissionRequester(fragment))
            return
        }
        setFirstUseDone("feature_first_2")
        val activity = fragment.requireActivity()
        // The photo selector is the last argument and runs with crop settings, and
        // AiGraphPhotoResultHandler receives what is picked.
        activity.requestPermissionsFromActivity(listOf("android.permission.WRITE_EXTERNAL_STORAGE"), "存储权限授权提示:\n为了实现读取手机的图片、音频、视频，以及将文件存储在手机上的功能，要访问您的存储权限，您如果拒绝开启，将无法使用上述功能。", "未获得权限,无法继续", EmptyUnitLambda, FalseLambda, PhotoSelectorLauncher(activity, PictureRequest().apply {
            this.isCrop = true
            // Limits the pick to one image, which fits the handler reading only results[0].
            this.selectMaxNum = 1
            this.isMoveCrop = true
            this.isShowCropGrid = true
            this.isHideBottomControls = true
        }, AiGraphPhotoResultHandler(fragment)))
    }
}
