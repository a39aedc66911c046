/*
 * Takes a result whose success value is a Pair with a File second and copies that file into the
 * app's Pictures folder under a millisecond-timestamp name. The copy runs through the view model's
 * execute. A true outcome opens FilterListFragment with the copy's path as "img_url", otherwise a
 * toast reports the failure. finish is called whether the task succeeds or errors, and a failed
 * result is ignored.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera

import com.welsalia.base.util.ActivityIntentBuilder
import com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list.FilterListFragment
import fileutil.FileCopier
import java.io.File
import toast.ToastHelper

class FilterResultHandler(
    private val fragment: FilterCameraFragment
): (Result<Any?>) -> Unit {
    override fun invoke(result: Result<Any?>) {
        result.onSuccess {
            // A value that is not a Pair throws here.
            val pair = it as Pair<*, File>
            val fromFile = pair.second
            val downloadDir = File(
                "${fragment.requireActivity().filesDir}/Pictures/"
            )
            if (!downloadDir.exists()) {
                downloadDir.mkdir()
            }

            val toFile = File(
                downloadDir,
                "${System.currentTimeMillis()}.jpg"
            )
            val task = fragment.viewModel.execute {
                FileCopier.copy(fromFile, toFile) {}
            }
            task.onSuccess { done ->
                if (done == true) {
                    val builder = ActivityIntentBuilder(fragment)
                    builder.putExtra("img_url", toFile.absolutePath)
                    builder.startFragment(FilterListFragment::class.java)
                } else {
                    ToastHelper.showToast(fragment, "保存失败，请检查手机空间是否充足")
                }
                fragment.viewModel.finish()
            }
            task.onError {
                fragment.viewModel.finish()
            }
        }
    }
}
