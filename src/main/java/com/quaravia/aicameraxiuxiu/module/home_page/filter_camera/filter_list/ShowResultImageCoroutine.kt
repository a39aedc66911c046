/*
 * Shows a filter result on testImg and then hides loading. A null result clears the image;
 * otherwise the Base64 result string is decoded, and a null string there throws.
 */
package com.quaravia.aicameraxiuxiu.module.home_page.filter_camera.filter_list

import com.quaravia.aicameraxiuxiu.data.bean.ResultFilterBean

class ShowResultImageCoroutine(
    private val fragment: FilterListFragment
) {
    suspend operator fun invoke(result: ResultFilterBean?) {
        val imageView = fragment.binding.testImg
        val bitmap = result?.let {
            FilterListViewModel.decodeBase64ToBitmap(it.result!!)
        }
        imageView.setImageBitmap(bitmap)
        fragment.viewModel.hideLoading()
    }
}
