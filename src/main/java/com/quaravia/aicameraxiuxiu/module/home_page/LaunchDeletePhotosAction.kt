package com.quaravia.aicameraxiuxiu.module.home_page

import java.io.File
import toast.ToastHelper

class LaunchDeletePhotosAction(private val fragment: PhotoAlbumListFragment) : () -> Unit {
    override fun invoke() {
        // Runs in the view model's coroutine scope, so the work is tied to the view model's
        // lifetime.
        val task = fragment.viewModel.execute {
            // Delete the files and records of all selected items; a record whose file is already
            // gone is deleted too
            fragment.viewModel.dataList.map { album ->
                album.itemList?.map { item ->
                    if (item.select.get()) {
                        val file = File(item.photoUrl)
                        if (file.exists()) {
                            file.delete()
                        }
                        item.delete()
                    }
                }
            }
        }
        task.onSuccess {
            // Reloads the albums so that deleted items disappear from the grid.
            fragment.viewModel.startLoad()
        }
        task.onError {
            // Shows a failure toast; files deleted before the error stay deleted.
            ToastHelper.showToast(fragment, "删除失败")
        }
    }
}
