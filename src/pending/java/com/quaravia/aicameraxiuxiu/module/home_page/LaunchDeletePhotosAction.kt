package com.quaravia.aicameraxiuxiu.module.home_page

import com.welsalia.base.arch.BaseViewModel
import com.welsalia.base.coroutine.CoroutineTask
import java.io.File
import toast.showToast

class LaunchDeletePhotosAction(private val fragment: PhotoAlbumListFragment) : () -> Unit {
    override fun invoke() {
        // Runs in the view model's coroutine scope, so the work is tied to the view model's
        // lifetime.
        val task = BaseViewModel.launch(fragment.viewModel) {
            // Delete the files of all selected items; an item is removed only when its file exists
            fragment.viewModel.albums.map { album ->
                album.itemList?.map { item ->
                    if (item.select.get()) {
                        val file = File(item.photoUrl)
                        // Items whose file is already gone stay in the list and are not deleted.
                        if (file.exists()) {
                            file.delete()
                            item.delete()
                        }
                    }
                }
            }
        }
        CoroutineTask.onSuccess(task) {
            // Reloads the albums so that deleted items disappear from the grid.
            fragment.viewModel.refreshAlbums()
        }
        CoroutineTask.onError(task) {
            // Shows a failure toast; files deleted before the error stay deleted.
            showToast("删除失败")
        }
    }
}
