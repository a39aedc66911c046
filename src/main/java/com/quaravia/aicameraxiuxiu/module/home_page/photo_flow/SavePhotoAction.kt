package com.quaravia.aicameraxiuxiu.module.home_page.photo_flow

import android.media.MediaScannerConnection
import android.os.Environment
import com.quaravia.aicameraxiuxiu.R
import fileutil.FileCopier
import java.io.File
import toast.ToastHelper

class SavePhotoAction(private val fragment: PhotoFlowFragment) :
    () -> Unit {
    override fun invoke() {
        // The photo being saved is the album entry at the pager's current index.
        val cacheFile = File(fragment.viewModel.photoAlbumList[fragment.binding.viewPager2.currentItem].photoUrl)
        val context = fragment.requireContext()
        val targetFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), context.getString(R.string.app_name))
        // The app-named folder under DCIM is created on the first save.
        if (!targetFile.exists()) targetFile.mkdirs()
        // A millisecond timestamp gives each saved copy its own file name.
        val newFile = File(targetFile, "${System.currentTimeMillis()}.jpg")

        // Copy in the background; on success let the media scanner index the saved photo
        val copyTask = fragment.viewModel.execute { FileCopier.copy(cacheFile, newFile) { it.message } }
        copyTask.onSuccess {
            // Only a true copy result triggers the media scan; false or null tells the user it failed.
            if (it == true) {
                MediaScannerConnection.scanFile(context, arrayOf(newFile.toString()), null) { _, _ -> }
            } else {
                ToastHelper.showToast(context, "保存失败，请检查手机空间是否充足")
            }
        }
        copyTask.onError { ToastHelper.showToast(context, "保存失败，请检查手机空间是否充足") }
    }
}
